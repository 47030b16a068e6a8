/*
 * On any panel change, marks the table dialog ready, refreshes its panels and status, and copies
 * the table name into the name page.
 */
package com.obvelin.uml.database;

class DialogCallback implements ChangeListener {
	
	final TableEditDialog2 dialog;
	
	DialogCallback(TableEditDialog2 dialog) {
		this.dialog = dialog;
	}

	public void onChanged() {
		dialog.ready = true;
		dialog.refreshPanels();
		dialog.updateStatus();
		dialog.javaNamePanel.setName(dialog.namePanel.getName());
	}

}
