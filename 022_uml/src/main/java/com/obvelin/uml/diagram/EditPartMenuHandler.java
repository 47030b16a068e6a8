package com.obvelin.uml.diagram;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.action.IMenuManager;

/**
 * A handler for creating a popup menu for an EditPart.
 */
public interface EditPartMenuHandler {

	/**
	 * Set the EditPart associated with this menu handler.
	 * 
	 * @param target
	 *            The associated EditPart
	 */
	void setEditPart(AbstractGraphicalEditPart target);

	/**
	 * Create the menu content.
	 * 
	 * @param manager
	 *            The AbstractGraphicalEditPart popup menu manager
	 */
	void populateMenu(IMenuManager manager);

	/**
	 * Set the target of the menu.
	 * 
	 * @param target
	 *            the menu target
	 */
	void setTarget(Object target);

	/**
	 * Get the command indicating the result of the menu contribution.
	 * 
	 * @return the command result of the menu contribution.
	 */
	Command getCommand();

	/**
	 * Allow the menu update its action state (enabled or disabled).
	 */
	void refresh();

}
