/*
 * Selects all text in a direct edit manager's cell editor, whose control must be a StyledText. It
 * returns without effect when there is no editor or no control.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.custom.StyledText;

class SelectAllRunnable implements Runnable {

	final StyledTextDirectEditManager manager;

	SelectAllRunnable(StyledTextDirectEditManager manager) {
		this.manager = manager;
	}

	public void run() {
		CellEditor editor = this.manager.getCellEditor();
		if (editor == null || manager.getCellEditor().getControl() == null)
			return;
		StyledText text = (StyledText) editor.getControl();
		text.selectAll();
	}
}
