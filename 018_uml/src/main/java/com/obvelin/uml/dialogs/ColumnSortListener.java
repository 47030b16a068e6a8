/*
 * Passes a click on a tree column header to the dependency view, which sorts by that column.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.DependencyView;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TreeColumn;

public class ColumnSortListener extends SelectionAdapter {
	final DependencyView view;

	public ColumnSortListener(DependencyView view) {
		this.view = view;
	}
	public void widgetSelected(SelectionEvent e) {
		// The event source is the clicked column, so this cast holds only while the listener is
		// attached to TreeColumn widgets.
		TreeColumn column = (TreeColumn) e.getSource();
		view.sort(column);
	}
}
