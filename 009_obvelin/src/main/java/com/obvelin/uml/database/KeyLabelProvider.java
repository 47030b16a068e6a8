package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class KeyLabelProvider implements ITableLabelProvider {
	final MappingEditor owner;

	KeyLabelProvider(MappingEditor editor) {
		owner = editor;
	}

	/**
	 * Returns no image.
	 * 
	 * @param element
	 *            the element
	 * @param columnIndex
	 *            the column index
	 * @return Image
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * Returns the text for the nth column
	 * 
	 * @param element
	 *            the element
	 * @param columnIndex
	 *            the column index
	 * @return String
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Column 0 shows the key itself. Column 1 shows the "k" property of the key descriptor, so
		// every listed key needs a descriptor with a non-null "k". Other column indices show empty
		// text.
		String key = (String) element;
		String text = null;
		switch (columnIndex) {
		case 0:
			text = key;
			break;
		case 1:
			ColumnDescriptor desc = (ColumnDescriptor) owner.keyItems.get(key);
			text = desc.getProperty("k").toString();
			break;
		}
		return text == null ? "" : text;
	}

	/**
	 * Performs no action.
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Performs no action.
	 */
	public void dispose() {
	}

	/**
	 * Performs no action.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/**
	 * Performs no action.
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
}
