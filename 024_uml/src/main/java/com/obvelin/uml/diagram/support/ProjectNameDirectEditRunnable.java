/*
 * Opens the project name's direct editor, choosing how from the request. It acts only while the
 * edit part is active and direct editable.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectNameEditPart;

import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DirectEditRequest;

public class ProjectNameDirectEditRunnable implements Runnable {

	final ProjectNameEditPart editPart;

	private final Request request;

	public ProjectNameDirectEditRunnable(ProjectNameEditPart editPart,
			Request request) {
		this.editPart = editPart;
		this.request = request;
	}

	public void run() {
		if (editPart.isActive() && editPart.isDirectEditable()) {
			// A Character stored under this key means the edit began with a keystroke, which is
			// forwarded so the editor starts with that character.
			if (request.getExtendedData().get(
					"directedit_extendeddata_initial_char") instanceof Character) {
				Character initialChar = (Character) request
						.getExtendedData()
						.get(
								"directedit_extendeddata_initial_char");
				ProjectNameEditPart.showEditorWithChar(editPart, initialChar
						.charValue());
			} else if (request instanceof DirectEditRequest
					&& editPart.getEditText().equals(editPart.getLabelText())) {
				DirectEditRequest directEditRequest = (DirectEditRequest) request;
				editPart.showDirectEditorAt(directEditRequest.getLocation());
			} else {
				editPart.showDirectEditor();
			}
		}
	}
}
