/*
 * Answers screen-reader name requests for an ExtensionPointEditPart with the text that edit part
 * reports for its own figure.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ExtensionPointEditPart;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

public class ExtensionPointAccessibleEditPart extends AbstractGraphicalEditPart.AccessibleGraphicalEditPart {
    final ExtensionPointEditPart editPart;

	public ExtensionPointAccessibleEditPart(ExtensionPointEditPart editPart, AbstractGraphicalEditPart graphicalEditPart) {
		// The qualified super call binds this inner accessible class to the given enclosing
		// graphical edit part, as Java requires.
		graphicalEditPart.super();
		this.editPart = editPart;
	}
	
    public void getName(AccessibleEvent e) {
        e.result = editPart.getFigureText(editPart.getFigure());
    }

}
