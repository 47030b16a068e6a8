/*
 * Labels rows of the foreign key table, where each element is a key name into
 * ForeignKeyPage.foreignKeys. Columns show the name, then the ColumnDescriptor's "ftn", "sds" and
 * "ldds" properties, the same properties ForeignKeyCellModifier reads and writes for the foreign
 * table, onUpdate and onDelete columns. Any column past the fourth shows an empty string.
 */
package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

class ForeignKeyTableLabelProvider implements ITableLabelProvider {

	final ForeignKeyPage editor;

	ForeignKeyTableLabelProvider(ForeignKeyPage foreignKeyPage) {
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

		String elementData = (String) element;
		switch (columnIndex) {
		case 0:

			return elementData;
		case 1:

			// Each key must map to a descriptor with these properties set, since toString is
			// called on the value directly.
			return ((ColumnDescriptor) editor.foreignKeys.get(elementData))
					.getProperty("ftn").toString();
		case 2:

			return ((ColumnDescriptor) editor.foreignKeys.get(elementData))
					.getProperty("sds").toString();

		case 3:

			return ((ColumnDescriptor) editor.foreignKeys.get(elementData))
					.getProperty("ldds").toString();

		default:
			return "";
		}
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {

	}
}
