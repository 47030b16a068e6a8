package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.DistanceLayout;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;

public class DiagramFreeformLayout extends FreeformLayout {

	final DiagramEditPart editPart;

	public DiagramFreeformLayout(DiagramEditPart editPart) {
		super();
		this.editPart = editPart;
	}
	
	public void layout(IFigure container) {
		super.layout(container);
		// Runs after the freeform pass so the overlap removal works on the positions it has just set.
		DistanceLayout.INSTANCE3.layout(container);
	}

}
