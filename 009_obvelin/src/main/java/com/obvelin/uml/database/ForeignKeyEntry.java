/*
 * Palette entry that builds a foreign key in two dialogs: it proposes a key name and a referenced
 * table taken from the schema's tables that have a primary index, lets the create dialog settle
 * name and column, then hands both to a foreign key dialog whose command runs on the table through
 * the command stack registry.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.DatabaseTable;
import com.obvelin.uml.diagram.ActionItem;
import com.obvelin.uml.diagram.CommandStackRegistry;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;

class ForeignKeyEntry extends ActionItem {
	final TablePalette tablePalette;

	/**
	 * Constructor ForeignKeyEntry.
	 */
	ForeignKeyEntry(TablePalette tablePalette) {
		super();
		this.tablePalette = tablePalette;

	}

	/**
	 * @see ActionItem#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(86));
	}

	/**
	 * @see ActionItem#getLabel()
	 */
	public String getLabel() {
		return Messages2.getString(560); 
	}

	public void perform() {
		tablePalette.tableModel = (TableEditModel) editPart
				.getModel();
		tablePalette.table = (DatabaseTable) tablePalette.tableModel.getSourceObject();

		Set primaryKeyTables = getTableNamesWithPrimaryKey(tablePalette.table);
		String[] referencedTables = toStringArray(primaryKeyTables);
		String selectedTable = null;

		// Fallback name when no table has a primary index: display name "orders" with 0 keys gives
		// "orders_fk__1", and no table is preselected.
		String fkName = tablePalette.tableModel.getDisplayName() + "_fk_" +"_" //$NON-NLS-1$ 
				+ Integer.toString(tablePalette.table.getForeignKeys().size() + 1);

		if (referencedTables != null && referencedTables.length > 0) {
			// With candidates, table "orders" having 2 keys and first candidate "customers" gives
			// "orders_fk_customers_3"; which candidate comes first depends on HashSet order, so it
			// is not predictable.
			fkName = tablePalette.table.getName() + "_fk_" + referencedTables[0] + "_" //$NON-NLS-1$ //$NON-NLS-2$
					+ Integer.toString(tablePalette.table.getForeignKeys().size() + 1);
			selectedTable = referencedTables[0];
		}

		ForeignKeyCreateDialog createDialog = new ForeignKeyCreateDialog(
				referencedTables, fkName, tablePalette.table, selectedTable, true);

		if (createDialog.open() == Window.OK) {
			ForeignKeyDialog dialog = new ForeignKeyDialog(tablePalette.tableModel,
					createDialog.getName(), createDialog.getColumn(), true);

			// Only when both dialogs return OK is a command executed.
			if (dialog.open() == Window.OK) {
				CommandStackRegistry.execute(tablePalette.tableModel, dialog
						.getCommand());
			}
		}
	}

	/**
	 * Collects the names of every table in the same schema, this one included, that has a primary
	 * index; the set drops duplicate names.
	 */
	private Set getTableNamesWithPrimaryKey(DatabaseTable table) {
		Set names = new HashSet();
		for (Iterator i = table.getSchema().getChildren().iterator(); i
				.hasNext();) {
			DatabaseObject o = (DatabaseObject) i.next();
			if (o instanceof DatabaseTable) {
				DatabaseTable t = (DatabaseTable) o;
				if (t.getPrimaryIndex() != null) {
					names.add(o.getName());
				}
			}
		}
		return names;
	}

	private final String[] toStringArray(Set set) {
		return (String[]) set.toArray(new String[set.size()]);
	}
}
