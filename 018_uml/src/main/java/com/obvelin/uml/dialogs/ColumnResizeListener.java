/*
 * Spreads the panel table's inner width evenly over its columns whenever the table is resized.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.TableColumn;

class ColumnResizeListener extends ControlAdapter {

	final TagEditorComposite panel;

	ColumnResizeListener(TagEditorComposite panel) {
		this.panel = panel;
	}

	public void controlResized(ControlEvent e) {
		TableColumn[] columns = panel.table.getColumns();
		Rectangle area = panel.table.getBounds();
		// Each column gets half of the inner width
		int columnWidth = (area.width - 2 * panel.table.getBorderWidth()) / 2;

		// With a bounds width of 404 and a border width of 2, each column gets (404 - 4) / 2 =
		// 200. The width is always half, so the columns fill the table only when there are exactly
		// two.
		for (int i = 0; i < columns.length; i++) {
			columns[i].setWidth(columnWidth);
		}
	};
}
