/*
 * Forwards each key press to the cell editor, then recomputes the copy/cut, delete and select-all
 * enablement. It does this only if the editor's control still exists and is not disposed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/*
 * Internal class that handles key presses and updates the action enablement.
 */
class EditorKeyListener extends KeyAdapter {
	final StyledTextCellEditor editor;
	EditorKeyListener(StyledTextCellEditor editor) {
		this.editor = editor;
	}
	public void keyPressed(KeyEvent e) {
		editor.keyReleaseOccured(e);
		if (editor.getControl() == null || editor.getControl().isDisposed()) {
			return;
		}
		editor.updateCopyCutEnabled();
		editor.updateDeleteEnabled();
		editor.updateSelectAllEnabled();
	}
}
