/*
 * Recomputes the column widths of both tables through resizeColumns; createColumnTable attaches it
 * to the column table's widget.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

class KeyTableResizeListener2 extends ControlAdapter {
	final MappingEditor owner;

	KeyTableResizeListener2(MappingEditor editor) {
		owner = editor;
	}

	public void controlResized(ControlEvent e) {
		owner.resizeColumns();
	}
}
