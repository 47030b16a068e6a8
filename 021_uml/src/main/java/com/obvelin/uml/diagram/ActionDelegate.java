package com.obvelin.uml.diagram;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

/**
 * Optional delegate of an action provider: it is pointed at the same edit part and reset with
 * the provider.
 */
public interface ActionDelegate {

	void setEditPart(AbstractGraphicalEditPart part);

	void reset();

	void addContextMenuItems(IMenuManager manager);

	void setSelection(Object selection);
}
