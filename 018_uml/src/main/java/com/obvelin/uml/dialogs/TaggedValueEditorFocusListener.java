/*
 * Hides the in-place tagged value editor when it loses focus; TaggedValueEditorModifyListener has
 * already copied its text into the row on each modify event.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Text;

class TaggedValueEditorFocusListener extends FocusAdapter {
	final TaggedValueEditorSelectionListener selectionListener;
	private final Text text;

	TaggedValueEditorFocusListener(TaggedValueEditorSelectionListener selectionListener, final Text text) {
		this.selectionListener = selectionListener;
		this.text = text;
	}

	public void focusLost(FocusEvent event) {
		text.setVisible(false);
	}
}
