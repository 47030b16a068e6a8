/*
 * Enables the OK button of a TextEditDialog on any edit unless the dialog is read-only; it never
 * disables the button again.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;

class TextModifyListener3 implements ModifyListener {
	final TextEditDialog owner;

	TextModifyListener3(TextEditDialog owner) {
		this.owner = owner;
	}

	public void modifyText(ModifyEvent e) {
		Button ok = owner.getButton(IDialogConstants.OK_ID);
		// Null while createDialogArea fills the editor, because the button bar is built
		// afterwards.
		if (ok != null) {
			if (!owner.readOnly) {
				ok.setEnabled(true);
			}
		}
	}
}
