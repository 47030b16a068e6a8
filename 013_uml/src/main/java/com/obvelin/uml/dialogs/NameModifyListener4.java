/*
 * Revalidates the name dialog on each text change, so its status follows every edit.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

final class NameModifyListener4 implements ModifyListener {
	final NameInputDialog dialog;

	NameModifyListener4(final NameInputDialog dialog) {
		this.dialog = dialog;
	}

	public void modifyText(ModifyEvent e) {
		dialog.revalidate();			
	}
}
