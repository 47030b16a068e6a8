/*
 * Feeds the column table straight from the dialog's live columns list and ignores the viewer
 * input, so resetting the input makes the table reread the list in its current order.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class ColumnContentProvider implements IStructuredContentProvider {
	final IndexEditDialog dialog;
	
	ColumnContentProvider(IndexEditDialog thePanel) {
		this.dialog = thePanel;
	}

	public void dispose() {
	}
		
	public Object[] getElements(Object object) {
		// A fresh array each call, so the viewer never holds the list itself.
		return dialog.columns.toArray();
	}
		
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
