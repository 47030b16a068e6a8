/*
 * Recomputes the column widths each time the table is resized, starting from the table width minus
 * its borders.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.TaggedValuesTabItem;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Gives every column of the tagged values table half of the table width.
 */
public class TaggedValuesResizeListener extends ControlAdapter {
	final TaggedValuesTabItem item;

	public TaggedValuesResizeListener(TaggedValuesTabItem propertyTabItem) {
		item = propertyTabItem;
	}

	public void controlResized(ControlEvent e) {
		TableColumn[] columns = item.taggedValuesTable.getColumns();
		// A border is removed on each side: a 300-pixel table with a 2-pixel border gives 296, so
		// each column gets 148, and integer division drops any odd remainder.
		int columnWidth = item.taggedValuesTable.getBounds().width - 2 * item.taggedValuesTable.getBorderWidth();
		for (int i = 0; i < columns.length; i++) {
			columns[i].setWidth(columnWidth / 2);
		}
	}
}
