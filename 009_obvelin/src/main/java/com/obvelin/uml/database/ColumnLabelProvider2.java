/*
 * Supplies the column table's text: the first cell shows the name of the schema descriptor stored
 * under "lds", and the second shows the localized ascending or descending label for the "l" value.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class ColumnLabelProvider2 implements ITableLabelProvider {
	final MappingEditor owner;

	ColumnLabelProvider2(MappingEditor editor) {
		owner = editor;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	/**
	 * Returns no image.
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
		ColumnDescriptor column = (ColumnDescriptor) element;
		String text = null;
		switch (columnIndex) {
		case 0:
			// Shows the linked schema descriptor's name, not the entry's own name; the add
			// listener and the cell modifier set the name and "lds" together.
			ColumnDescriptor schema = (ColumnDescriptor) column.getProperty("lds");
			text = schema.getName();
			break;
		case 1:
			String key = (String) column.getProperty("l");
			// Any other value, null included, gives an empty cell.
			if (DatabaseIndex.ASCENDING.equals(key))
				text = MappingEditor.ascendingLabel;
			else if (DatabaseIndex.DESCENDING.equals(key))
				text = MappingEditor.descendingLabel;
			else
				text = "";
		}
		// A column index beyond 1 leaves text null, which becomes an empty string.
		return text == null ? "" : text;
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
