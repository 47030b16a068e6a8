package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.diagram.ActionItem;
import com.obvelin.uml.diagram.LazyItems;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * Palette for table models
 */
public class TablePalette extends LazyItems {
	/**
	 * Shared by all entries. Each perform writes the table it works on here before use, so the
	 * fields hold the table of the last executed entry.
	 */
	TableEditModel tableModel;
	DatabaseTable table;

	/**
	 * Entries are added in this order.
	 */
	public void initialize() {
		items.add(createColumnsEntry());
		items.add(createPrimaryKeyEntry());
		items.add(createIndexesEntry());
		items.add(createForeignKeyEntry());
	}

	protected ActionItem createColumnsEntry() {
		return new ColumnsEntry(this);
	}

	protected ActionItem createIndexesEntry() {
		return new IndexesEntry(this);
	}

	protected ActionItem createForeignKeyEntry() {
		return new ForeignKeyEntry(this);
	}

	protected ActionItem createPrimaryKeyEntry() {
		return new PrimaryKeyEntry(this);
	}
}
