/*
 * Opens an options dialog inside a Runnable, which the factory passes to Display.syncExec. The
 * factory reads the dialog's result afterwards.
 */
package com.obvelin.uml.dialogs;

class SyncDialogRunner implements Runnable {
	final ClassDiagramCommandFactory owner;
	private final ClassDiagramOptionsDialog2 dialog;

	SyncDialogRunner(ClassDiagramCommandFactory owner,
			ClassDiagramOptionsDialog2 dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void run() {
		dialog.open();
	}
}
