package com.obvelin.uml.diagram;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Optional delegate of an action provider: it is pointed at the same edit part and reset with
 * the provider.
 */
public interface ActionDelegate {

	void setEditPart(AbstractGraphicalEditPart part);

	void reset();
}
