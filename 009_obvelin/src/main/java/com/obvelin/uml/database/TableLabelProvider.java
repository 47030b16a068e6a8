/*
 * Supplies the text for nine table columns from a column descriptor: its name, then properties
 * keyed by the page's codes, with no images. Missing string values show as empty text.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class TableLabelProvider implements ITableLabelProvider {
	final TableColumnsPage owner;
	TableLabelProvider(TableColumnsPage owner) {
		this.owner = owner;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	/**
	 * Returning false reports that no property change affects the labels.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		ColumnDescriptor descriptor = (ColumnDescriptor) element;
		String text = null;

		// Any column index outside 0 to 8 leaves text null, which becomes an empty string below.
		switch (columnIndex) {
			case 0 :
				text = descriptor.getName();
				break;
			case 1 :
				text = (String) descriptor.getProperty("dnk");
				break;
			case 2 :
				text = (String) descriptor.getProperty("r");
				break;
			case 3 :
				text = (String) descriptor.getProperty("y");
				break;
			case 4 :
				text = (String) descriptor.getProperty("sk");
				break;
			case 5 :
				// Columns 5 to 7 call toString instead of casting, so these properties can hold
				// non-string values, but they must not be null.
				text = descriptor.getProperty("z").toString();
				break;
			case 6 :
				text = descriptor.getProperty("e").toString();
				break;
			case 7 :
				text = descriptor.getProperty("ef").toString();
				break;
			case 8 :
				text = (String) descriptor.getProperty("u");
				break;
		}

		// A null here comes from an absent string property or an unknown column, and it is shown
		// as an empty cell.
		if (text == null) {
			text = "";
		}

		return text;
	}
}
