/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.emf.ecore.EObject;

/**
 * An edit part of a compartment of a shape.
 */
public abstract class CompartmentEditPart extends GraphicalEditPart {

	public CompartmentEditPart(EObject model) {
		super(model);
	}
}
