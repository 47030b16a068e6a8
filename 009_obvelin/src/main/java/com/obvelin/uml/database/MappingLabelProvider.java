/*
 * Renders each ColumnDescriptor as three texts: the local column name, a fixed " = " separator,
 * and the referenced primary key column stored under "ms". It shows no images and keeps no
 * listeners.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class MappingLabelProvider implements ITableLabelProvider
{
	final ForeignKeyDialog dialog;
	MappingLabelProvider(ForeignKeyDialog dialog)
	{
		this.dialog = dialog;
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

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		ColumnDescriptor m = (ColumnDescriptor) element;
		switch (columnIndex)
		{
			case 0:
				return m.getName();
			case 1:
				return " = ";
			case 2:
				String mappedSource = (String)m.getProperty("ms");
				return mappedSource;
			// Any other column index gets an empty string.
			default :
				return "";
		}
	}

}
