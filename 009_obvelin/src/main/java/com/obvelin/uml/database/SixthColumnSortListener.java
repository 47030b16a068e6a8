/*
 * When the sixth column's header is clicked, installs a new sorter for that column, and the viewer
 * re-sorts the rows by that column's text.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SixthColumnSortListener extends SelectionAdapter
{
	final AttributeTablePanel	panel;

	SixthColumnSortListener(AttributeTablePanel attributetablepanel)
	{
		panel = attributetablepanel;
	}

	public void widgetSelected(SelectionEvent e)
	{
		panel.viewer.setSorter(new AttributeSorter(panel, AttributeSorter.SORT_COLUMN_6));
	}
}
