/*
 * Stops Escape and Return from acting as traversal keys while the cell editor has focus.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;

class CellEditorTraverseListener implements TraverseListener {
	final EditLockHolder editor;

	CellEditorTraverseListener(EditLockHolder editor) {
		this.editor = editor;
	}

	public void keyTraversed(TraverseEvent e) {
		if (e.detail == SWT.TRAVERSE_ESCAPE
				|| e.detail == SWT.TRAVERSE_RETURN) {
			// With doit set to false, SWT cancels the traversal, so these keys neither move focus
			// nor trigger a dialog's default action.
			e.doit = false;
		}
	}
}
