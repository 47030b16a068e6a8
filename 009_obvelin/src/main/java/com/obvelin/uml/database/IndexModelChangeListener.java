/*
 * After any change to the column list, reruns validation and resets the viewer input so the table
 * rereads the list.
 */
package com.obvelin.uml.database;

class IndexModelChangeListener implements ChangeListener {
	final IndexEditDialog dialog;

	IndexModelChangeListener(IndexEditDialog dialog2) {
		this.dialog = dialog2;
	}

	public void onChanged() {
		dialog.validate();
		dialog.columnViewer.setInput(dialog.columns);
	}
}
