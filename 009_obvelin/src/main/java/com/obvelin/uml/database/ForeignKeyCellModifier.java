/*
 * Edits cells of a ForeignKeyPage table whose elements are key names into editor.foreignKeys, each
 * mapping to a ColumnDescriptor. getValue reads the "name" cell as the key itself, the foreign
 * table from property "ftn", and the onUpdate and onDelete cells as indices into the page's combo
 * items stored under "sds" and "ldds". modify renames a key in both foreignKeys and
 * columnMappings, or stores the picked combo item back into the descriptor. After any change that
 * takes effect it calls editor.getInfo() and then notifies editor.listener.
 */
package com.obvelin.uml.database;

import java.util.Arrays;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

class ForeignKeyCellModifier implements ICellModifier {
	final ForeignKeyPage editor;

	ForeignKeyCellModifier(ForeignKeyPage foreignKeyPage) {
		this.editor = foreignKeyPage;
	}

	public boolean canModify(Object element, String property) {
		return true;
	}

	public Object getValue(Object element, String property) {
		// Stays -1 when the property is neither combo column, or when the stored value is not one
		// of the combo's items.
		int columnIndex = -1;
		String elementData = (String) element;
		if (property.equals("name")) {
			return elementData;
		}
		if (property.equals("foreignTableName")) {
			return ((ColumnDescriptor) editor.foreignKeys.get(elementData))
					.getProperty("ftn");

		}
		if ((property.equals("onUpdate"))) {

			columnIndex = Arrays.asList(editor.onUpdateEditor.getItems())
					.indexOf(
							((ColumnDescriptor) editor.foreignKeys
									.get(elementData)).getProperty("sds"));

		} else
				if ((property.equals("onDelete"))) {
			columnIndex = Arrays.asList(editor.onDeleteEditor.getItems())
					.indexOf(
							((ColumnDescriptor) editor.foreignKeys
									.get(elementData)).getProperty("ldds"));
		}
		// The combo columns exchange item positions as Integer values, which is the form modify
		// unboxes.
		return new Integer(columnIndex);
	}

	public void modify(Object element, String property, Object value) {

		ColumnDescriptor descriptor = (ColumnDescriptor) editor.foreignKeys
				.get(((TableItem) element).getData());

		if ((property.equals("name"))) {
			String key = (String) ((TableItem) element).getData();
			// Renaming to the same name, or to a name another key already has, is ignored, so keys
			// stay unique.
			if (value.equals(key)) {
				return;
			}
			if (editor.foreignKeys.keySet().contains(value)) {
				return;
			}

			// The descriptor and its column mapping move to the new key together, so both maps are
			// keyed by the new name.
			editor.foreignKeys.put(value, editor.foreignKeys
					.remove(key));
			editor.columnMappings.put(value,
					editor.columnMappings.remove(key));
		} else
				if ((property.equals("onUpdate"))) {
			int index = ((Integer) value).intValue();
			// -1 means no combo item is selected; nothing is stored and no change is reported.
			if (index == -1) {
				return;
			}
			descriptor
					.setProperty("sds", editor.onUpdateEditor.getItems()[index]);
			editor.keyViewer.refresh(descriptor, true);
		} else
					if ((property.equals("onDelete"))) {
			int index = ((Integer) value).intValue();
			if (index == -1) {
				return;
			}
			descriptor.setProperty("ldds",
					editor.onDeleteEditor.getItems()[index]);
			editor.keyViewer.refresh(descriptor, true);
		} else {
			return;
		}
		// Reached only after a rename or a stored combo choice; unknown properties and ignored
		// edits return early and skip this refresh and notification.
		editor.getInfo();
		editor.listener.onChanged();

	}
}
