package com.obvelin.uml.database;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Cell modifier of the key table. The name column renames a key; column "k" stores the checkbox
 * value as property "k" of the key descriptor.
 */
class KeyCellModifier implements ICellModifier {
	final MappingEditor owner;

	KeyCellModifier(MappingEditor editor) {
		owner = editor;
	}

	/**
	 * Returns whether the property can be modified
	 * 
	 * @param element
	 *            the element
	 * @param property
	 *            the property
	 * @return boolean
	 */
	public boolean canModify(Object element, String property) {
		return true;
	}

	/**
	 * Returns the value for the property
	 * 
	 * @param element
	 *            the element
	 * @param property
	 *            the property
	 * @return Object
	 */
	public Object getValue(Object element, String property) {
		// Here the element is the key string itself.
		if (MappingEditor.nameProperty.equals(property))
			return element;
		if ("k".equals(property)) {
			ColumnDescriptor desc = (ColumnDescriptor) owner.keyItems
					.get(element);
			return desc.getProperty(property);
		}
		// Other properties have no value and get an empty string.
		return "";
	}

	/**
	 * Modifies the element
	 * 
	 * @param element
	 *            the element
	 * @param property
	 *            the property
	 * @param value
	 *            the value
	 */
	public void modify(Object element, String property, Object value) {
		// In modify the element is the TableItem, whose data is the key string.
		TableItem item = (TableItem) element;
		String key = (String) item.getData();
		// A name already used by another key is ignored without notice. Renames re-key both maps
		// so they stay in step.
		if (property.equals(MappingEditor.nameProperty)) {
			// Reject a new name that is already used by another key
			if (!value.equals(key) && owner.keyItems.keySet().contains(value))
				return;
			ColumnDescriptor schema = (ColumnDescriptor) owner.keyItems.remove(key);
			schema.setName((String) value);
			owner.keyItems.put(value, schema);
			owner.columnsByKey.put(value, owner.columnsByKey.remove(key));
		} else {
			ColumnDescriptor desc = (ColumnDescriptor) owner.keyItems.get(key);
			desc.setProperty(property, value);
		}
		owner.changeListener.onChanged();
	}
}
