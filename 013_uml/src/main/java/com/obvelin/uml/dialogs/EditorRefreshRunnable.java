package com.obvelin.uml.dialogs;

/**
 * Resets the editor's dirty mark.
 * 
 */
class EditorRefreshRunnable implements Runnable {

	final AbstractDiagramEditor editor;

	EditorRefreshRunnable(AbstractDiagramEditor editor) {
		this.editor = editor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Passes false to clear the dirty mark; as a Runnable it can be queued for later.
		editor.markDirty(false);
	}
}
