/*
 * Whenever the watched control changes size, asks the page to recompute its column widths through
 * resizeColumns.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class ResizeListener extends ControlAdapter {
	final TableColumnsPage owner;
	ResizeListener(TableColumnsPage owner) {
		this.owner = owner;
	}

	public void controlResized(ControlEvent e) {
		owner.resizeColumns();
	}
}
