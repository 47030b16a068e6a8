/*
 * Recomputes the column widths of both tables through resizeColumns; createKeyTable attaches it to
 * the key table's widget.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class ColumnTableResizeListener3 extends ControlAdapter {
	final MappingEditor owner;

	ColumnTableResizeListener3(MappingEditor editor) {
		owner = editor;
	}

	public void controlResized(ControlEvent e) {
		owner.resizeColumns();
	}
}
