/*
 * When the first column's header is clicked, installs a new sorter for that column, and the viewer
 * re-sorts the rows by that column's text.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FirstColumnSortListener extends SelectionAdapter
{
	final AttributeTablePanel	panel;

	FirstColumnSortListener(AttributeTablePanel attributetablepanel)
	{
		panel = attributetablepanel;
	}

	public void widgetSelected(SelectionEvent e)
	{
		panel.viewer.setSorter(new AttributeSorter(panel, AttributeSorter.SORT_COLUMN_1));
	}
}
