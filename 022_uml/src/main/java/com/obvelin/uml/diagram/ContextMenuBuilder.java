package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

/**
 * A shared menu and action helper of the editor: an edit part points it at itself with setEditPart
 * before each use, then has it fill the context menu, take a target, run its default action, and
 * reset it afterwards. DiagramContextMenu implements it.
 */
public interface ContextMenuBuilder {

	void setEditPart(AbstractGraphicalEditPart part);

	void buildMenu(IMenuManager menu);

	void setTarget(Object target);

	Command performDefault();

	void reset();
}
