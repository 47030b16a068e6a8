package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Copy action: puts the text that the subclass builds on the clipboard. Null text leaves the
 * clipboard as it was.
 */
abstract class ClipboardCopyAction extends Action {

	private final Clipboard clipboard;

	ClipboardCopyAction(Clipboard clipboard) {
		this.clipboard = clipboard;
		// The menu shows the workbench's copy icon; the callers give the action no text.
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
	}

	protected abstract String getClipboardText();

	public void run() {
		String text = getClipboardText();
		if (text == null) {
			return;
		}
		clipboard.setContents(new Object[] { text }, new Transfer[] { TextTransfer.getInstance() });
	}
}
