package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

/**
 * The policy a diagram's schema controller lends to connection parts: the part binds it to itself,
 * then lets it build the context menu, take a new target or run the default action, and resets it
 * afterwards. DiagramContextMenu and its subclasses carry these members.
 */
public interface TransientPolicy {

	void setEditPart(AbstractGraphicalEditPart part);

	void buildMenu(IMenuManager menu);

	void setTarget(Object target);

	Command performDefault();

	void reset();
}
