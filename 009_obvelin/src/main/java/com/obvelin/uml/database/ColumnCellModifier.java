/*
 * Lets the column-mapping table edit its foreign and primary cells through the page's two
 * read-only combo editors, which work in item indices. canModify refills the combo about to open
 * from the page's current data. getValue turns the cell's string into an index in those items.
 * modify turns the chosen index back into a string on the row's ColumnDescriptor and notifies the
 * page.
 */
package com.obvelin.uml.database;

import java.util.Arrays;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

class ColumnCellModifier implements ICellModifier {
	final ForeignKeyPage page;

	ColumnCellModifier(ForeignKeyPage page) {
		this.page = page;
	}

	public boolean canModify(Object element, String property) {
		ColumnDescriptor column = page.getSelectedColumn();
		if (property.equals(ForeignKeyPage.FOREIGN_COLUMN_PROPERTY)) {
			// The offered items are the local columns no mapping uses, plus the selected row's
			// current name, so that name stays selectable.
			page.foreignColumnEditor.setItems(ForeignKeyPage.toStringArray(page.getAvailableForeignColumns(column
			                .getName())));
		} else if (property.equals(ForeignKeyPage.PRIMARY_COLUMN_PROPERTY)) {
			String mapping = (String) column.getProperty("ms");
			// Passing the row's current ms keeps it among the choices, even though
			// getPrimaryColumnNames removes every ms already mapped.
			page.primaryColumnEditor.setItems(ForeignKeyPage.toStringArray(page.getPrimaryColumnNames(page
			                .getSelectedForeignTableName(), mapping)));
		} else
			return false;
		return true;
	}

	public Object getValue(Object element, String property) {
		// The index stays -1 for any other property, or when the value is not among the items,
		// such as an empty placeholder.
		int index = -1;
		ColumnDescriptor column = (ColumnDescriptor) element;
		if (property.equals(ForeignKeyPage.FOREIGN_COLUMN_PROPERTY))
			index = Arrays.asList(page.foreignColumnEditor.getItems()).indexOf(column.getName());
		else if (property.equals(ForeignKeyPage.PRIMARY_COLUMN_PROPERTY))
			index = Arrays.asList(page.primaryColumnEditor.getItems()).indexOf(column.getProperty("ms"));
		return new Integer(index);
	}

	public void modify(Object element, String property, Object value) {
		int index = ((Integer) value).intValue();
		// The combo reports -1 when nothing was chosen, so the row is left unchanged.
		if (index == -1)
			return;
		ColumnDescriptor column = (ColumnDescriptor) ((TableItem) element).getData();
		if (property.equals(ForeignKeyPage.FOREIGN_COLUMN_PROPERTY))
			column.setName(page.foreignColumnEditor.getItems()[index]);
		else if (property.equals(ForeignKeyPage.PRIMARY_COLUMN_PROPERTY))
			column.setProperty("ms", page.primaryColumnEditor.getItems()[index]);
		else
			return;
		page.columnViewer.refresh(column, true);
		page.getInfo();
		page.listener.onChanged();
	}
}
