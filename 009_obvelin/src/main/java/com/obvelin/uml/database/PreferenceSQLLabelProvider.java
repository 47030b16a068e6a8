/*
 * Table label provider for the SQL preference rows, each a String array. Column 0 shows the first
 * element, column 1 the second, and any other column an empty string. No images are provided.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.parts.DatabasePreferenceSQLPage;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class PreferenceSQLLabelProvider implements ITableLabelProvider {

	final DatabasePreferenceSQLPage preferenceSQLPage;

	public PreferenceSQLLabelProvider(DatabasePreferenceSQLPage page) {
		super();
		this.preferenceSQLPage = page;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		String[] item = (String[]) element;
		switch (columnIndex) {
		case 0:
			return item[0];
		case 1:
			return item[1];
		default:
			return "";
		}
	}

	/**
	 * Returning false tells the viewer that no property change needs a relabel; the listener
	 * methods keep no listeners.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {

	}
}
