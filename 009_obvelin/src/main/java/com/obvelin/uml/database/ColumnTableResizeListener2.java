/*
 * Resizes the index column table's columns whenever the table control is resized.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class ColumnTableResizeListener2 extends ControlAdapter {
	final IndexEditDialog dialog;

	ColumnTableResizeListener2(IndexEditDialog c2) {
		this.dialog = c2;
	}

	public void controlResized(ControlEvent e) {
		dialog.resizeColumns();
	}
}
