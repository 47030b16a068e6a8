package com.obvelin.uml.dialogs;

/**
 * Calls closeEditor2 on the editor with the given flag.
 * 
 */
class ApplyFlagRunnable implements Runnable {

	final AbstractDiagramEditor editor;

	private final boolean flag;

	ApplyFlagRunnable(AbstractDiagramEditor editor, boolean b) {
		this.editor = editor;
		flag = b;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// The flag is fixed at construction, so that value is used whenever this runs.
		editor.closeEditor2(flag);
	}
}
