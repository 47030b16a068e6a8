/*
 * Answers screen-reader name requests for a DependencyExportedEditPart with the text that edit
 * part reports for its own figure.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyExportedEditPart;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

public class DependencyExportedAccessibleEditPart extends AbstractGraphicalEditPart.AccessibleGraphicalEditPart {

	final DependencyExportedEditPart editPart;
	
	public DependencyExportedAccessibleEditPart(DependencyExportedEditPart editPart, AbstractGraphicalEditPart graphicalEditPart) {
		// The base accessible class is an inner class of AbstractGraphicalEditPart, so it has to
		// be bound to an enclosing edit part through this qualified super call.
		graphicalEditPart.super();
		this.editPart = editPart;
	}
	
	public void getName(AccessibleEvent e) {
        e.result = editPart.getFigureText(editPart.getFigure());
    }
	
}
