/*
 * Drives in-place editing of the index column table. Property "a" edits the column name through
 * the dialog's typeEditor combo, and "b" edits the order through MappingEditor.orderChoices.
 * Values passed between the viewer and the combos are combo item indexes, with -1 meaning no
 * match. Each completed edit refreshes the row and notifies the dialog's change listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseIndex;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

class ColumnCellModifier2 implements ICellModifier {
	final IndexEditDialog dialog;

	ColumnCellModifier2(IndexEditDialog thePanel) {
		this.dialog = thePanel;
	}

	public boolean canModify(Object element, String property) {

		// Before a name cell opens, the combo is refilled with the unused names plus the selected
		// row's own name, so the current value appears in the list and can be kept.
		if (property.equals("a")) {
			List names = dialog.getAvailableColumnNames();
			ColumnDescriptor cd = dialog.getSelectedColumn();
			if (cd != null) {
				names.add(cd.getName());
				Collections.sort(names);
			}

			dialog.typeEditor.setItems(IndexEditDialog.toStringArray(names));
		}

		// Every cell of both columns is editable.
		return true;
	}

	public Object getValue(Object element, String property) {
		ColumnDescriptor cd = (ColumnDescriptor) element;
		int index = -1;
		if (property.equals("a")) {
			String name = cd.getName();
			// Position of the current name in the freshly filled combo items; -1 if it is not
			// there.
			index = Arrays.asList(dialog.typeEditor.getItems()).indexOf(name);
		} else if (property.equals("b")) {
			Object order = cd.getProperty("l");
			// An order that is neither constant, such as the empty string loaded for an unset
			// order, leaves the index at -1.
			if (DatabaseIndex.ASCENDING.equals(order)) {
				index = MappingEditor.orderChoices
				.indexOf(MappingEditor.ascendingLabel);
			} else if (DatabaseIndex.DESCENDING
					.equals(order)) {
				index = MappingEditor.orderChoices
				.indexOf(MappingEditor.descendingLabel);
			}
		}

		return new Integer(index);
	}

	public void modify(Object element, String property, Object value) {
		int index = ((Integer) value).intValue();
		// -1 arrives when nothing in the combo was chosen; the descriptor is then left as it was.
		if (index == -1) {
			return;
		}

		// Here the element is the table item, not the descriptor itself as in getValue.
		TableItem item = (TableItem) element;
		ColumnDescriptor cd = (ColumnDescriptor) item.getData();

		if (property.equals("a")) {
			String name = dialog.typeEditor.getItems()[index];
			cd.setName(name);
		} else if (property.equals("b")) {
			Object label = MappingEditor.orderChoices
			.get(index);
			// A label matching neither choice stores a null order.
			String order = null;
			if (MappingEditor.ascendingLabel.equals(label)) {
				order = DatabaseIndex.ASCENDING;
			} else if (MappingEditor.descendingLabel
					.equals(label)) {
				order = DatabaseIndex.DESCENDING;
			}

			cd.setProperty("l", order);
		}

		// Redraws only the edited row, then revalidates and resets the viewer input through the
		// change listener.
		dialog.columnViewer.refresh(cd, true);
		dialog.changeListener.onChanged();
	}
}
