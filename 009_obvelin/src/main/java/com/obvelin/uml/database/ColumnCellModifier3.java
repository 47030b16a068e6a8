package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Cell modifier of the column table. Both editors are combos, so values pass as Integer indices
 * into their items.
 */
class ColumnCellModifier3 implements ICellModifier {
	final MappingEditor owner;

	ColumnCellModifier3(MappingEditor editor) {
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
		// Before a name edit, the combo is refilled with the unused columns plus the edited
		// column's own name. That keeps the current value selectable. Example: schema A, B, C, D,
		// key holding A and C, editing C gives B, C, D.
		if (property.equals(MappingEditor.nameProperty)) {
			// Compute available columns for key set columns
			List availableColumns = owner.getAvailableColumns();
			ColumnDescriptor editedColumn = owner.getSelectedColumn();
			if (editedColumn != null) {
				availableColumns.add(editedColumn.getName());
				Collections.sort(availableColumns);
			}
			// Update combo items for column name editor
			owner.orderEditor.setItems(MappingEditor.toStringArray(availableColumns));
		}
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
		// Stays -1 when the name is not in the combo or the direction is neither constant; the
		// combo then shows no selection.
		int selectedIndex = -1;
		ColumnDescriptor column = (ColumnDescriptor) element;
		if (property.equals(MappingEditor.nameProperty)) {
			String[] choices = owner.orderEditor.getItems();
			selectedIndex = Arrays.asList(choices).indexOf(column.getName());
		} else if (property.equals(MappingEditor.orderProperty)) {
			Object direction = column.getProperty("l");
			if (DatabaseIndex.ASCENDING.equals(direction))
				selectedIndex = MappingEditor.orderChoices.indexOf(MappingEditor.ascendingLabel);
			else if (DatabaseIndex.DESCENDING.equals(direction))
				selectedIndex = MappingEditor.orderChoices.indexOf(MappingEditor.descendingLabel);
		}
		return new Integer(selectedIndex);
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

		// Update column associated to the selection
		int selectedIndex = ((Integer) value).intValue();
		// -1 means nothing was chosen; the column stays unchanged.
		if (selectedIndex == -1)
			return;
		// Here the element is the TableItem, not the ColumnDescriptor that getValue receives.
		TableItem item = (TableItem) element;
		ColumnDescriptor column = (ColumnDescriptor) item.getData();
		if (property.equals(MappingEditor.nameProperty)) {
			String name = owner.orderEditor.getItems()[selectedIndex];
			column.setName(name);
			// "lds" follows the name, because the label provider shows the name of the "lds"
			// descriptor.
			column.setProperty("lds", owner.schema.findDescriptor(name));
		} else if (property.equals(MappingEditor.orderProperty)) {
			Object selectedDirection = MappingEditor.orderChoices.get(selectedIndex);
			String direction;
			if (MappingEditor.ascendingLabel.equals(selectedDirection))
				direction = DatabaseIndex.ASCENDING;
			else if (MappingEditor.descendingLabel.equals(selectedDirection))
				direction = DatabaseIndex.DESCENDING;
			else
				direction = null;
			column.setProperty("l", direction);
		}
		owner.columnTable.refresh(column, true);
		owner.changeListener.onChanged();
	}
}
