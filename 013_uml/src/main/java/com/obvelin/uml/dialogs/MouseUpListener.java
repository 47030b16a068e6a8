package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

/*
 * Internal class for the cut, copy, delete and select all enablement.
 */
class MouseUpListener extends MouseAdapter {
	final StyledTextCellEditor editor;
	MouseUpListener(StyledTextCellEditor editor) {
		this.editor = editor;
	}
	public void mouseUp(MouseEvent e) {
		// Clicks and drags move the caret and selection, so every enablement is recomputed after
		// release.
		editor.updateCopyCutEnabled();
		editor.updateDeleteEnabled();
		editor.updateSelectAllEnabled();
	}
}
