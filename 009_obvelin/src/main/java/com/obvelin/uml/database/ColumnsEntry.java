/*
 * Palette entry for a table's columns: perform records the acted-on table model in the shared
 * palette, opens a column dialog for it, and only when the dialog ends with OK runs the dialog's
 * command through the command stack registry for that table.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.diagram.ActionItem;
import com.obvelin.uml.diagram.CommandStackRegistry;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;

class ColumnsEntry extends ActionItem {

	final TablePalette tablePalette;

	/**
	 * Constructor ColumnsEntry.
	 */
	ColumnsEntry(TablePalette tablePalette) {
		super();

		this.tablePalette = tablePalette;
	}

	/**
	 * @see ActionItem#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(82));
	}

	/**
	 * @see ActionItem#getLabel()
	 */
	public String getLabel() {
		return Messages2.getString(558); 
	}

	/**
	 * Opens the column dialog and applies its command to the table.
	 */
	public void perform() {
		// The shared field is overwritten on every run, even if the dialog is later cancelled.
		tablePalette.tableModel = (TableEditModel) editPart.getModel();
		TableColumnDialog dialog = new TableColumnDialog(tablePalette.tableModel,
				new ArrayList(), true);

		if (dialog.open() == Window.OK) {
			CommandStackRegistry.execute(tablePalette.tableModel, dialog
					.getCommand());
		}
	}
}
