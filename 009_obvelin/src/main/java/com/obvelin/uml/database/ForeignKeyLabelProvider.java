/*
 * Supplies text for a three-column table of ColumnDescriptor elements, so each row reads as the
 * descriptor's name, an equals sign, and its "ms" property; no images are given and listener
 * registration is ignored.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class ForeignKeyLabelProvider implements ITableLabelProvider {
	final ForeignKeyPage editor;

	ForeignKeyLabelProvider(ForeignKeyPage foreignKeyPage) {
		this.editor = foreignKeyPage;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {

		ColumnDescriptor column = (ColumnDescriptor) element;
		switch (columnIndex) {
		case 0:
			return column.getName();

		case 1:
			// A fixed separator column, so a row reads like "name = value".
			return " = ";
		case 2:
			return (String) column.getProperty("ms");

		default:
			return "";
		}

	}

	public boolean isLabelProperty(Object element, String property) {
		// False means a property change alone never makes the viewer relabel an element.
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}
}
