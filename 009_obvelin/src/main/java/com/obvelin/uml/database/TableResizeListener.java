package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

/**
 * Listens to size changes of the table.
 */
class TableResizeListener extends ControlAdapter {

	final ColumnOrderPanel panel;

	TableResizeListener(ColumnOrderPanel panel) {
		this.panel = panel;
	}

	/**
	 * @see ControlAdapter#controlResized(ControlEvent)
	 */
	public void controlResized(ControlEvent e) {
		// resizeColumns skips events with an unchanged inner width, so calling it on every resize
		// is cheap.
		panel.resizeColumns();
	}

}// TableResizeListener
