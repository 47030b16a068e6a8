/*
 * Gives the column order table its row text with no image, for whichever table column is asked.
 * Listener calls are ignored, and isLabelProperty answers false, so no property change alone asks
 * for a relabel.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels each row of the column order table with the column's name.
 */
class NameLabelProvider2 implements ITableLabelProvider {

	final ColumnOrderPanel panel;

	NameLabelProvider2(ColumnOrderPanel panel) {
		this.panel = panel;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * The column index is not used; each element must be a ColumnDescriptor, or the cast throws.
	 */
	public String getColumnText(Object element, int columnIndex) {
		return ((ColumnDescriptor) element).getName();
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}// NameLabelProvider2
