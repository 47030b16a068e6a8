/*
 * Layout policy for the project edit part. It gives children a drag policy but provides no move or
 * create commands.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

public class ProjectLayoutEditPolicy extends LayoutEditPolicy {

	final ProjectEditPart editPart;

	public ProjectLayoutEditPolicy(ProjectEditPart editPart) {
		this.editPart = editPart;
	}

	protected EditPolicy createChildEditPolicy(EditPart child) {
		// Reuses a child's own primary drag policy when it has one; otherwise it creates a
		// non-resizable one.
		EditPolicy result = child
				.getEditPolicy("PrimaryDrag Policy");
		if (result == null) {
			result = new NonResizableEditPolicy();
		}
		return result;
	}

	/**
	 * Returning null offers no move command, so children cannot be repositioned through this
	 * layout.
	 */
	protected Command getMoveChildrenCommand(Request request) {
		return null;
	}

	/**
	 * No create command comes from the layout.
	 */
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

}
