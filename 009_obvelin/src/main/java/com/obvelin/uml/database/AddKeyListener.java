/*
 * Handles the add-key button. It proposes a name and a referenced table, then opens
 * ForeignKeyCreateDialog. On OK it stores a new key descriptor in foreignKeys and a mapping list
 * in columnMappings, filled with one row per primary-key column of the chosen table. Finally it
 * selects the new key so the column table shows those rows.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddKeyListener extends SelectionAdapter {

	final ForeignKeyPage page;

	AddKeyListener(ForeignKeyPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent evt) {
		String[] availableNames = ForeignKeyPage.toStringArray(page.getAvailableKeyNames(null));
		String newName = ""; //$NON-NLS-1$ 
		// The proposed name joins the display name, "_fk_", the first available table name and the
		// source table's foreign-key count plus one. For example, display name orders, first table
		// customer and two existing keys give orders_fk_customer_3. With no table available the
		// result is orders_fk__3.
		if ((availableNames == null) || (availableNames.length <= 0))
			newName = new StringBuilder().append(page.editModel.getDisplayName()).append("_fk_").append("_").append(
			                Integer.toString(((DatabaseTable) page.editModel.getSourceObject()).getForeignKeys().size() + 1))
			                .toString();
		else
			newName = new StringBuilder().append(page.editModel.getDisplayName()).append("_fk_").append(availableNames[0]).append(
			                "_").append(Integer.toString(((DatabaseTable) page.editModel.getSourceObject()).getForeignKeys()
			                .size() + 1)).toString();
		String columnName = ""; //$NON-NLS-1$
		// The dialog's initial table is the first available name, or empty when there is none.
		if ((availableNames != null) && (availableNames.length > 0))
			columnName = availableNames[0];
		ForeignKeyCreateDialog dialog = new ForeignKeyCreateDialog(availableNames, newName, (DatabaseTable) page.editModel
		                .getSourceObject(), columnName, true);
		if (dialog.open() == Window.OK) {
			String entry = dialog.getName();
			// Create edit table foreign key
			ColumnDescriptor descriptor = new ColumnDescriptor();
			descriptor.setName(entry);
			descriptor.setProperty("ftn", dialog.getColumn()); //$NON-NLS-1$
			// Both sds and ldds start as the last ACTIONS entry, which is "none".
			descriptor.setProperty("sds", ForeignKeyPage.ACTIONS[ForeignKeyPage.ACTIONS.length - 1]); //$NON-NLS-1$
			descriptor.setProperty("ldds", ForeignKeyPage.ACTIONS[ForeignKeyPage.ACTIONS.length - 1]); //$NON-NLS-1$
			// A name that already exists replaces that key's descriptor here and its mapping list
			// below, so the two maps stay keyed alike.
			page.foreignKeys.put(entry, descriptor);
			String[] keyNames = ForeignKeyPage.toStringArray(page.getPrimaryColumnNames(dialog.getColumn(), null));
			List mappings = new ArrayList();
			for (int i = 0; i < keyNames.length; i++) {
				String keyName = keyNames[i];
				ColumnDescriptor mapping = new ColumnDescriptor();
				mapping.setName(""); //$NON-NLS-1$
				// Each row starts with only ms set. The local column is left empty for the user to
				// pick.
				mapping.setProperty("ms", keyName); //$NON-NLS-1$
				mappings.add(mapping);
			}
			page.columnMappings.put(entry, mappings);
			page.keyViewer.refresh();
			// Once refresh() has registered KeySelectionChangedListener, this selection reloads
			// the column table with the new key's mapping list.
			page.keyViewer.setSelection(new StructuredSelection(entry));
			page.columnViewer.refresh();
			page.getInfo();
			page.updateButtonStates();
			page.listener.onChanged();
		}
	}
}
