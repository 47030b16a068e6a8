/*
 * Reports the project name label's text as its accessible name by asking the edit part for the
 * text of its own figure whenever a name is requested.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectNameEditPart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

public class ProjectNameAccessibleEditPart extends
		AbstractGraphicalEditPart.AccessibleGraphicalEditPart {

	final ProjectNameEditPart editPart;

	public ProjectNameAccessibleEditPart(ProjectNameEditPart editPart,
			AbstractGraphicalEditPart gep) {
		super(gep);
		this.editPart = editPart;
	}

	public void getName(AccessibleEvent e) {
		e.result = editPart.getFigureText((IFigure) editPart.getFigure());
	}
}
