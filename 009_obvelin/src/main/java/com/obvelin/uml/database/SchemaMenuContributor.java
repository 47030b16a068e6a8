/*
 * After the inherited entries, adds two command actions to the context menu, built from the
 * commands that subclasses supply through createForwardCommand and createBackwardCommand. Each
 * command is created once per menu build and held by its action.
 */
package com.obvelin.uml.database;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

public abstract class SchemaMenuContributor extends SchemaDiagramPart
{

	protected abstract Command createForwardCommand();

	protected abstract Command createBackwardCommand();

	@Override
	public void buildMenu(IMenuManager menumanager)
    {
		super.buildMenu(menumanager);
        Command command = createForwardCommand();
        FirstCommandAction FirstCommandAction = new FirstCommandAction(this, Messages3.getString(194), null, command);
        FirstCommandAction.setToolTipText(Messages3.getString(195));
        menumanager.insertAfter("group.show", FirstCommandAction);
        Command command1 = createBackwardCommand();
        SecondCommandAction SecondCommandAction = new SecondCommandAction(this, Messages3.getString(196), null, command1);
        SecondCommandAction.setToolTipText(Messages3.getString(197));
        // Both actions go directly after group.show, so the second action lands above the first.
        menumanager.insertAfter("group.show", SecondCommandAction);
	}
}
