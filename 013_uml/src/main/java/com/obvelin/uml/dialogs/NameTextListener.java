/*
 * Revalidates the operation dialog on every change to the name field, so OK follows the typed
 * name.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NameTextListener implements ModifyListener
{
	final OperationEditDialog owner;
	NameTextListener(OperationEditDialog owner)
	{
		this.owner = owner;
	}
	public void modifyText(ModifyEvent e) {
		owner.validate();
	}
}
