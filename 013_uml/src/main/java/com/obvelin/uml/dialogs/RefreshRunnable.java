/*
 * Refreshes the editor's diagram model when run, skipping diagrams that have no children.
 */
package com.obvelin.uml.dialogs;

class RefreshRunnable implements Runnable {
	final ElementChangeListener listener;

	RefreshRunnable(ElementChangeListener listener) {
		this.listener = listener;
	}

	public void run() {
		if (listener.editor.getEditModel().getChildren().size() > 0) {
			listener.editor.getEditModel().refresh();
		}
	}
}
