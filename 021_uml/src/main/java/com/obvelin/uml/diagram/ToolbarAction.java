/*
 * A toolbar action that zooms out the diagram edit part of the editor reached through
 * DiagramEditor$14.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public final class ToolbarAction extends Action {

	public ToolbarAction(DiagramEditor$14 parent, String s, ImageDescriptor imagedescriptor) {
		super(s, imagedescriptor);
		owner = parent;
	}

	public void run() {
		((AbstractDiagramEditPart2) DiagramEditor$14.getOwner(owner).getDiagramEditPart()).zoomOut();
		// The editor's actions are updated only after the zoom has been applied.
		DiagramEditor$14.getOwner(owner).updateActions();
	}

	public final DiagramEditor$14 owner;
}
