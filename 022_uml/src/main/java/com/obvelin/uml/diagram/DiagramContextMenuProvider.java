/*
 * Fills a context menu with a references submenu built for the cursor position over the edit part.
 * This happens only when the submenu has entries and the schema model is writable. Otherwise it
 * adds a single disabled placeholder action.
 */
package com.obvelin.uml.diagram;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public class DiagramContextMenuProvider extends DiagramMenuContribution
{
	@Override
	public void contributeMenu(IMenuManager menuManager)
	{
		Point point = FigureUtil.getCursorLocation(getEditPart());

		MenuManager manager = createReferencesMenu(new Rectangle(point.x, point.y, 0, 0));
		if (!manager.isEmpty() && !getSchemaModel().isReadOnly())
		{
			menuManager.add(manager);
		}
		else
		{
			// JFace Action is abstract, hence the empty anonymous subclass.
			Action action = new Action(Messages.getMessage(207))
			{
			};
			menuManager.add(action);
			action.setEnabled(false);
		}
	}
}
