/*
 * Holds one process-wide clipboard helper that puts a single configuration object on the system
 * clipboard and reads it back through ConfigurationTransfer. The cut-or-copy flag lives only in
 * this object, not on the clipboard.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;

public class ClipboardHolder {
	private static ClipboardHolder INSTANCE = new ClipboardHolder();
	private boolean cut;
	private static final ConfigurationTransfer TRANSFER = new ConfigurationTransfer();

	private ClipboardHolder() {
	}

	public static ClipboardHolder getInstance() {
		return INSTANCE;
	}

	public void setContents(Object selection) {
		// A Clipboard is created for each call and disposed right after, so no clipboard handle is
		// kept between calls.
		Clipboard clipboard = new Clipboard(null);
		clipboard.setContents(new Object[] { selection },
				new Transfer[] { TRANSFER });
		clipboard.dispose();
	}

	public Object getContents() {
		Clipboard clipboard = new Clipboard(null);
		Object selection = clipboard.getContents(TRANSFER);
		clipboard.dispose();
		return selection;
	}

	/**
	 * @param cut
	 *            the cut to set
	 */
	public void setCut(boolean cut) {
		// Set by CopyCutAction just before it stores contents, and read by PasteAction2 when it
		// pastes.
		this.cut = cut;
	}

	/**
	 * @return Returns the cut.
	 */
	public boolean isCut() {
		return cut;
	}
}
