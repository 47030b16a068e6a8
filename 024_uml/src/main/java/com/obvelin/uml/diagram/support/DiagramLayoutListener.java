/*
 * Layout listener that recomputes the DiagramEditPart's page breaks after every layout pass of the
 * figure it watches.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutListener;

public class DiagramLayoutListener extends LayoutListener.Stub {

	final DiagramEditPart editPart;

	private DiagramLayoutListener(DiagramEditPart editPart) {
		this.editPart = editPart;
	}

	public void postLayout(IFigure container) {
		// The superclass hook runs first, and the page breaks are then computed from the positions
		// just laid out.
		super.postLayout(container);
		DiagramEditPart.updatePageBreaks(editPart);
	}

	/**
	 * The second argument is ignored; this public constructor only forwards to the private one.
	 */
	public DiagramLayoutListener(DiagramEditPart editPart, DiagramLayoutListener ignored) {
		this(editPart);
	}

}
