/*
 * Palette entry that opens the table edit dialog for the table model of the part it acts on,
 * storing that model in the shared palette first; the dialog's command is executed through the
 * command stack registry only when the dialog returns OK.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.diagram.ActionItem;
import com.obvelin.uml.diagram.CommandStackRegistry;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;

class IndexesEntry extends ActionItem {
	final TablePalette tablePalette;

	/**
	 * Constructor IndexesEntry.
	 */
	IndexesEntry(TablePalette tablePalette) {
		super();
		this.tablePalette = tablePalette;
	}

	/**
	 * @see ActionItem#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(84));
	}

	/**
	 * @see ActionItem#getLabel()
	 */
	public String getLabel() {
		return Messages2.getString(559); 
	}

	/**
	 * Opens the table dialog and applies its command to the table.
	 */
	public void perform() {
		tablePalette.tableModel = (TableEditModel) editPart.getModel();
		TableEditDialog dialog = new TableEditDialog(tablePalette.tableModel,
				true);

		// Any other result, such as cancel, runs no command and leaves the table unchanged.
		if (dialog.open() == Window.OK) {
			CommandStackRegistry.execute(tablePalette.tableModel, dialog
					.getCommand());
		}
	}
}
