/*
 * Re-validates the reference page each time its type combo's text changes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TypeModifyListener implements ModifyListener {
	final ReferenceEditPage page;

	TypeModifyListener(ReferenceEditPage page) {
		this.page = page;
	}
	
	public void modifyText(ModifyEvent e) {
		page.validate();
	}
}
