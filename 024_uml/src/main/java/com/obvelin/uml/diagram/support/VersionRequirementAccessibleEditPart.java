/*
 * Answers screen-reader name requests for a DependencyVersionRequirementEditPart with the text
 * that edit part reports for its own figure.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DependencyVersionRequirementEditPart;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.accessibility.AccessibleEvent;

public class VersionRequirementAccessibleEditPart extends
		AbstractGraphicalEditPart.AccessibleGraphicalEditPart {

	final DependencyVersionRequirementEditPart editPart;

	public VersionRequirementAccessibleEditPart(
			DependencyVersionRequirementEditPart editPart,
			AbstractGraphicalEditPart graphicalEditPart) {
		// The qualified super call binds this inner accessible class to the given enclosing edit
		// part, which Java requires for inner-class construction.
		graphicalEditPart.super();
		this.editPart = editPart;
	}

	public void getName(AccessibleEvent e) {
		e.result = editPart.getFigureText(editPart.getFigure());
	}

}
