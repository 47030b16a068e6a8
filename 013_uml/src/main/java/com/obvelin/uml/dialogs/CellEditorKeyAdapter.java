/*
 * Passes each key press to the EditLockHolder, then refreshes its selection, deletable and
 * selectable state in that order.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class CellEditorKeyAdapter extends KeyAdapter {
	final EditLockHolder editor;

	CellEditorKeyAdapter(EditLockHolder editor) {
		this.editor = editor;
	}

	public void keyPressed(KeyEvent e) {
		editor.keyReleaseOccured(e);

		// If the control is null or disposed after the key is handled, the three refresh calls are
		// skipped.
		if (editor.getControl() == null || editor.getControl().isDisposed()) {
			return;
		}
		editor.updateSelection();
		editor.updateDeleteable();
		editor.updateSelectable();
	}

}
