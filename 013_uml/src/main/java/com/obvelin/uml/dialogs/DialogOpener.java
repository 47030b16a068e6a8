package com.obvelin.uml.dialogs;

/**
 * Opens a ClassDiagramDialog when run, so CommandFactory can hand the open to Display.syncExec.
 */
class DialogOpener implements Runnable {
	final CommandFactory factory;
	
	private final ClassDiagramDialog dialog;

	DialogOpener(CommandFactory factory,ClassDiagramDialog dialog){
		this.factory=factory;
		this.dialog=dialog;
	}
	public void run() {
		dialog.open();
	}
}
