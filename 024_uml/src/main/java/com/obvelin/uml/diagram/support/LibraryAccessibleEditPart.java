/*
 * Supplies the accessible name for a library edit part by returning the text the edit part reads
 * from its own figure whenever the accessibility framework asks.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.LibraryEditPart;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

public class LibraryAccessibleEditPart extends
		AbstractGraphicalEditPart.AccessibleGraphicalEditPart {

	final LibraryEditPart editPart;

	public LibraryAccessibleEditPart(LibraryEditPart editPart,
			AbstractGraphicalEditPart gep) {
		super(gep);
		this.editPart = editPart;
	}

	public void getName(AccessibleEvent e) {
		e.result = editPart.getFigureText(editPart.getFigure());
	}
}
