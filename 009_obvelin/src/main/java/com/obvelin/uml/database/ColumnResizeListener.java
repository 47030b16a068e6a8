/*
 * Recomputes the mapping table's column widths whenever the table control is resized, by
 * delegating to the dialog.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class ColumnResizeListener extends ControlAdapter {
	final ForeignKeyDialog dialog;

	ColumnResizeListener(ForeignKeyDialog dialog) {
		this.dialog = dialog;
	}

	public void controlResized(ControlEvent e) {
		this.dialog.resizeColumns();
	}
}
