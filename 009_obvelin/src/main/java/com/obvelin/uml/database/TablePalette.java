package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

/**
 * Palette for table models
 */
public class TablePalette extends TablePaletteBase {
	/**
	 * Shared by all entries. Each execute writes the table it works on here before use, so the
	 * fields hold the table of the last executed entry.
	 */
	TableEditModel tableModel;
	DatabaseTable table;

	/**
	 * Entries are added in this order.
	 */
	protected void addEntries() {
		entries.add(createColumnsEntry());
		entries.add(createPrimaryKeyEntry());
		entries.add(createIndexesEntry());
		entries.add(createForeignKeyEntry());
	}

	protected PaletteEntryBase createColumnsEntry() {
		return new ColumnsEntry(this);
	}

	protected PaletteEntryBase createIndexesEntry() {
		return new IndexesEntry(this);
	}

	protected PaletteEntryBase createForeignKeyEntry() {
		return new ForeignKeyEntry(this);
	}

	protected PaletteEntryBase createPrimaryKeyEntry() {
		return new PrimaryKeyEntry(this);
	}
}
