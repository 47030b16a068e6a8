package com.obvelin.uml.dialogs;

/**
 * Opens the dialog's base window. It exists so that opening can run under a busy indicator.
 */
class RefreshRunnable3 implements Runnable{
	final ClassDiagramDialog dialog;
	RefreshRunnable3(ClassDiagramDialog dialog)
	{
		this.dialog=dialog;		
	}
	public void run() {
		dialog.openSuper();	
	}
}
