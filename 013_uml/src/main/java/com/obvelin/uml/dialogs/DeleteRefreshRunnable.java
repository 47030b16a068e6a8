/*
 * Refreshes the schema model behind a delete command's edit part; the cast requires that model to
 * be a schema edit model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

class DeleteRefreshRunnable implements Runnable {
	final DeleteEditPartsCommand owner;

	DeleteRefreshRunnable(DeleteEditPartsCommand deleteEditPartsCommand) {
		this.owner = deleteEditPartsCommand;
	}

	public void run() {
		SchemaEditModel model = (SchemaEditModel) owner.editPart.getModel();
		model.refresh();
	}
}
