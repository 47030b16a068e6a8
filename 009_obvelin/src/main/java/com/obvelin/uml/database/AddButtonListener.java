/*
 * Handles the Add button by asking the panel's current model to add an item, and does nothing
 * while no model is set.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddButtonListener extends SelectionAdapter
{
	final AttributeTablePanel	panel;

	AddButtonListener(AttributeTablePanel attributetablepanel)
	{
		panel = attributetablepanel;
	}

	public void widgetSelected(SelectionEvent e)
	{
		if (panel.model != null)
		{
			panel.model.addItem();
		}
	}
}
