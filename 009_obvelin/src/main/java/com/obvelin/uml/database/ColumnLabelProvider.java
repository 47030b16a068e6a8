/*
 * Supplies the text for the two columns of the index column table: the column name and the label
 * for its sort order. It draws no images and keeps no listeners.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class ColumnLabelProvider implements ITableLabelProvider {
	final IndexEditDialog dialog;
	
	ColumnLabelProvider(IndexEditDialog thePanel) {
		this.dialog = thePanel;
	}

	public Image getColumnImage(Object element, int column) {
		return null;
	}

	public String getColumnText(Object element, int column) {
		ColumnDescriptor colDesc = (ColumnDescriptor) element;
		String value = null;

		switch (column) {
		case 0:
			// A null name is turned into an empty string below.
			value = colDesc.getName();
			break;

		case 1:
			String order = (String) colDesc.getProperty("l");
			if (DatabaseIndex.ASCENDING.equals(order)) {
				value = MappingEditor.ascendingLabel;
			} else if (DatabaseIndex.DESCENDING.equals(order)) {
				value = MappingEditor.descendingLabel;
			} else {
				value = "";
			}

			break;
		}

		// Covers a null name and any column number other than 0 or 1.
		if (value == null) {
			value = "";
		}

		return value;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public boolean isLabelProperty(Object element, String property) {
		// No property change triggers relabelling on its own; rows update through refresh or
		// setInput.
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
