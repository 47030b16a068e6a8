/*
 * Recomputes the panel's equal column widths each time the table control is resized; the panel
 * skips the pass when the width is unchanged.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class TableResizeListener2 extends ControlAdapter
{
	final AttributeTablePanel	panel;

	TableResizeListener2(AttributeTablePanel attributetablepanel)
	{
		panel = attributetablepanel;
	}

	public void controlResized(ControlEvent e)
	{
		panel.refreshColumnWidths();
	}
}
