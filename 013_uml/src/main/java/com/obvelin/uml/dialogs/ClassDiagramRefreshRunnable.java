/*
 * Runnable that refreshes the property sheet page the adapter's editor holds when run.
 */
package com.obvelin.uml.dialogs;

class ClassDiagramRefreshRunnable implements Runnable {
	final ClassDiagramAdapter adapter;

	ClassDiagramRefreshRunnable(ClassDiagramAdapter classDiagramAdapter) {
		adapter = classDiagramAdapter;
	}

	public void run() {
		adapter.editor.propertySheetPage.refresh();
	}

}
