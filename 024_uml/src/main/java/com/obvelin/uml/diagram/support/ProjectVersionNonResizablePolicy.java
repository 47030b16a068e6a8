/*
 * Selection policy for the project version label: only a move handle is drawn, and no request is
 * understood or turned into a command.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectVersionEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.handles.NonResizableHandleKit;

public class ProjectVersionNonResizablePolicy extends NonResizableEditPolicy {

	final ProjectVersionEditPart editPart;

	public ProjectVersionNonResizablePolicy(ProjectVersionEditPart editPart) {
		this.editPart = editPart;
	}

	protected List createSelectionHandles() {
		// No resize handles are added, only the move handle.
		final List selectionHandles = new ArrayList();
		NonResizableHandleKit.addMoveHandle((GraphicalEditPart) getHost(),
				selectionHandles);
		return selectionHandles;
	}

	/**
	 * Because no request is understood and the command is null, selecting the label shows the
	 * handle but dragging and other requests change nothing through this policy.
	 */
	public boolean understandsRequest(Request request) {
		return false;
	}

	public Command getCommand(Request request) {
		return null;
	}
}
