/*
 * Starts the project version label's direct editor in one of three ways based on the request. It
 * does nothing unless the edit part is active and direct editing is enabled.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectVersionEditPart;

import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DirectEditRequest;

public class ProjectVersionDirectEditRunnable implements Runnable {

	final ProjectVersionEditPart editPart;

	private final Request request;

	public ProjectVersionDirectEditRunnable(ProjectVersionEditPart editPart,
			Request request) {
		this.editPart = editPart;
		this.request = request;
	}

	public void run() {
		if (editPart.isActive() && editPart.isDirectEditEnabled()) {
			// A Character under this key marks an edit started by a keystroke; it is forwarded so
			// the editor opens seeded with that character.
			if (request.getExtendedData().get(
					"directedit_extendeddata_initial_char") instanceof Character) {
				Character initialChar = (Character) request
						.getExtendedData()
						.get(
								"directedit_extendeddata_initial_char");
				ProjectVersionEditPart.forwardDirectEditChar(editPart,
						initialChar.charValue());
			} else if (request instanceof DirectEditRequest
					&& editPart.getEditText().equals(editPart.getDisplayName())) {
				DirectEditRequest directEditRequest = (DirectEditRequest) request;
				editPart.showDirectEditAt(directEditRequest.getLocation());
			} else {
				editPart.showDirectEdit();
			}
		}
	}
}
