/*
 * Labels table cells with text only and no images; listeners are ignored and no property change
 * causes relabeling.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class IndexedLabelProvider implements ITableLabelProvider {
	final SchemaNameTab page;

	IndexedLabelProvider(final SchemaNameTab pageIn) {
		page = pageIn;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		// Text is the element's string, a space and the column index, e.g. element orders in
		// column 2 gives "orders 2".
		return element.toString() + ' ' + columnIndex;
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
}
