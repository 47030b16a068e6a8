/*
 * Re-validates the component dialog on each name edit, so OK follows whether the trimmed name is
 * blank.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ComponentNameListener implements ModifyListener {
	final ComponentPropertiesPage owner;

	ComponentNameListener(ComponentPropertiesPage owner) {
		super();
		this.owner = owner;
	}

	public void modifyText(ModifyEvent e) {
		owner.validate();
	}

}
