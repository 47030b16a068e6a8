/*
 * Handles the add button of the foreign key dialog. It offers the referenced table's unmapped
 * primary key columns in a picker, then appends one mapping per picked column to the dialog's live
 * list and refreshes the dialog.
 */
package com.obvelin.uml.database;

import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddMappingListener extends SelectionAdapter
{
	final ForeignKeyDialog dialog;

	AddMappingListener(ForeignKeyDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e)
	{
		List candidates = dialog.getPrimaryKeyCandidates(null);
		ItemPickerDialog pickerDialog = new ItemPickerDialog(ForeignKeyDialog.toStringArray(candidates));
		if (pickerDialog.open() != Window.OK)
		{
			return;
		}
		String[] selectedItems = pickerDialog.getSelectedItems();

		List newList1 = dialog.getMappings();

		for (int i=0;i<selectedItems.length;i++) {
			String column = selectedItems[i];
			ColumnDescriptor descriptor = new ColumnDescriptor();
			// The local column starts empty, so validate reports an error until the user picks one
			// in the table.
			descriptor.setName(""); //$NON-NLS-1$
			descriptor.setProperty("ms", column);
			newList1.add(descriptor);
		}
		this.dialog.mappingViewer.refresh();
		this.dialog.resizeColumns();
		this.dialog.validate();
		this.dialog.updateButtons();
	}
}
