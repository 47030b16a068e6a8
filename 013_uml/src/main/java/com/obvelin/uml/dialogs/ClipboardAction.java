package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;

/**
 * Action that puts the text its subclass builds on the clipboard; a null text copies nothing.
 */
abstract class ClipboardAction extends Action {
	private final Clipboard clipboard;

	protected ClipboardAction(Clipboard clipboard) {
		this.clipboard = clipboard;
	}

	protected abstract String getContent();

	public void run() {
		String content = getContent();
		if (content != null) {
			clipboard.setContents(new Object[] { content }, new Transfer[] { TextTransfer.getInstance() });
		}
	}
}
