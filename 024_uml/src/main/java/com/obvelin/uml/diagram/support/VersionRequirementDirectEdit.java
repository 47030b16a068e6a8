/*
 * Runnable that opens direct editing on a DependencyVersionRequirementEditPart for one request. It
 * seeds the editor with a typed character, opens it at the request location, or opens it plainly.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyVersionRequirementEditPart;

import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;

public class VersionRequirementDirectEdit implements Runnable {

	final DependencyVersionRequirementEditPart editPart;

	private final Request request;

	public VersionRequirementDirectEdit(
			DependencyVersionRequirementEditPart editPart, Request request) {
		this.editPart = editPart;
		this.request = request;
	}

	public void run() {
		// This part is gated on isEditable rather than on having edit text. Inactive or
		// non-editable parts ignore the request.
		if (editPart.isActive() && editPart.isEditable()) {
			// A Character under the initial-char key means a keystroke started the edit, and that
			// key is forwarded.
			if (request.getExtendedData().get(
					RequestConstants.REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR) instanceof Character) {

				Character initialChar = (Character) request.getExtendedData()
						.get(RequestConstants.REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR);
				DependencyVersionRequirementEditPart.forwardDirectEdit(
						editPart, initialChar.charValue());
			} else {

				// The location is used only for a DirectEditRequest whose edit text equals the
				// computed label text; every other case opens the editor without one.
				if (request instanceof DirectEditRequest
						&& editPart.getEditText().equals(
								editPart.computeLabelText())) {
					DirectEditRequest editRequest = (DirectEditRequest) request;
					editPart.showDirectEditorAt(editRequest.getLocation());
				} else {
					editPart.showDirectEditor();
				}
			}
		}
	}

}
