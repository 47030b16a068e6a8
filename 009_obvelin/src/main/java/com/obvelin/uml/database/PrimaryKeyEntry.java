/*
 * Palette entry that records the acted-on table model in the shared palette and opens an index
 * edit dialog with no existing index and a fresh empty list; if the dialog returns OK its command
 * is executed against that table through the command stack registry.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.uml.diagram.ActionItem;
import com.obvelin.uml.diagram.CommandStackRegistry;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;

import java.util.ArrayList;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;

class PrimaryKeyEntry extends ActionItem {
	final TablePalette tablePalette;

	/**
	 * @param tablePalette
	 */
	PrimaryKeyEntry(TablePalette tablePalette) {
		super();
		this.tablePalette = tablePalette;
	}

	/**
	 * @see ActionItem#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return DatabasePlugin.getPlugin().getImageDescriptor(Messages4.getString(520));
	}

	/**
	 * @see ActionItem#getLabel()
	 */
	public String getLabel() {
		return Messages2.getString(561); 
	}

	/**
	 * Opens the index dialog for a new index and applies its command to the
	 * table.
	 */
	public void perform() {
		tablePalette.tableModel = (TableEditModel) editPart.getModel();
		// Kept null so the dialog receives no index model to edit.
		IndexEditModel index = null;
		IndexEditDialog dialog = new IndexEditDialog(tablePalette.tableModel,
				index, new ArrayList(), true);

		// Cancel executes nothing, but tableModel on the palette stays set to this table.
		if (dialog.open() == Window.OK) {
			CommandStackRegistry.execute(tablePalette.tableModel, dialog
					.getCommand());
		}
	}
}
