/*
 * Holds the names, icons and colour of one dependency row, and writes them into a new item of the
 * builder's table. The columns are source, dependency kind and target.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TableItem;

class DependencyRow {
	String source;
	String target;
	String type;

	Image sourceImage;
	Image targetImage;
	Color foreground;
	final DependencyTableBuilder owner;

	DependencyRow(DependencyTableBuilder builder) {
		this.owner = builder;
	}

	void addToTable() {
		TableItem item = new TableItem(owner.table, 64);
		item.setImage(0, sourceImage);
		item.setText(0, source);
		item.setText(1, type);
		item.setImage(2, targetImage);
		item.setText(2, target);
		// Without a colour the item keeps the table's default foreground.
		if (foreground != null) {
			item.setForeground(foreground);
		}
	}
}
