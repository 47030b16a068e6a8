/*
 * Opens the library label's direct editor in one of three ways, chosen from the request. Nothing
 * happens unless the edit part is active and has edit text.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.LibraryEditPart;

import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DirectEditRequest;

public class LibraryDirectEditRunnable implements Runnable {

	final LibraryEditPart editPart;

	private final Request request;

	public LibraryDirectEditRunnable(LibraryEditPart editPart, Request request) {
		this.editPart = editPart;
		this.request = request;
	}

	public void run() {
		if (editPart.isActive() && editPart.hasEditText()) {
			// A Character stored under this key means editing started with a keystroke, so that
			// character is passed on to seed the editor.
			if (request.getExtendedData().get(
					"directedit_extendeddata_initial_char") instanceof Character) {
				Character initialChar = (Character) request
						.getExtendedData()
						.get(
								"directedit_extendeddata_initial_char");
				LibraryEditPart.showDirectEditorWithKey(
						editPart, initialChar.charValue());
			} else if (request instanceof DirectEditRequest
					&& editPart.getEditText()
							.equals(editPart.computeLabelText())) {
				DirectEditRequest req = (DirectEditRequest) request;
				editPart.showDirectEditorAt(req.getLocation());
			} else {
				editPart.showDirectEditor();
			}
		}
	}
}
