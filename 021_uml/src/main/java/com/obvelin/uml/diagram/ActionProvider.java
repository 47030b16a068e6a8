package com.obvelin.uml.diagram;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Supplies the actions of a diagram part; the part is set before the provider is used.
 */
public interface ActionProvider {

	void setEditPart(AbstractGraphicalEditPart part);
}
