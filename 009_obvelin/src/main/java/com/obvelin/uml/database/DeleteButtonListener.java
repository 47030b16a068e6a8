/*
 * Removes the row selected in the viewer from the panel's model when Delete is pressed.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DeleteButtonListener extends SelectionAdapter
{
	final AttributeTablePanel	panel;

	DeleteButtonListener(AttributeTablePanel attributetablepanel)
	{
		panel = attributetablepanel;
	}

	public void widgetSelected(SelectionEvent e)
	{
		IStructuredSelection selection = (IStructuredSelection) panel.viewer.getSelection();
		TagOptions attribute = (TagOptions) selection.getFirstElement();

		// An empty selection gives a null first element, so nothing is removed; a click with no
		// model set is also ignored.
		if (attribute != null && panel.model != null)
		{
			panel.model.removeItem(attribute);
		}
	}
}
