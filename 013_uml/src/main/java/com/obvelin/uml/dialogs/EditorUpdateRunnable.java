package com.obvelin.uml.dialogs;

/**
 * Shows the editor's errors.
 * 
 */
class EditorUpdateRunnable implements Runnable {

	final AbstractDiagramEditor editor;

	EditorUpdateRunnable(AbstractDiagramEditor editor) {
		this.editor = editor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// As a Runnable, showing errors can be queued for later execution.
		editor.showErrors();
	}
}
