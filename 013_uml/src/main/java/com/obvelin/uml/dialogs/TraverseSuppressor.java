/*
 * Vetoes Escape and Return traversal on the cell editor's text widget, so those keys reach the
 * widget as ordinary key events instead of moving focus or triggering the default button.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;

/*
 * Internal class that suppresses escape and return traversal.
 */
class TraverseSuppressor implements TraverseListener {
	final StyledTextCellEditor editor;
	TraverseSuppressor(StyledTextCellEditor editor) {
		this.editor = editor;
	}
	public void keyTraversed(TraverseEvent e) {
		if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
			e.doit = false;
		}
	}
}
