/*
 * Re-lays out both of the page's tables through resizeColumns whenever the column-mapping table
 * changes size.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class ColumnTableResizeListener extends ControlAdapter {
	final ForeignKeyPage page;

	ColumnTableResizeListener(ForeignKeyPage page) {
		this.page = page;
	}

	public void controlResized(ControlEvent arg0) {
		page.resizeColumns();
	}
}
