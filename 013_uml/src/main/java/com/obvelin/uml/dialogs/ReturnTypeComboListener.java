/*
 * Revalidates the operation dialog whenever the return type combo changes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ReturnTypeComboListener implements ModifyListener
{
	final OperationEditDialog owner;
	ReturnTypeComboListener(OperationEditDialog owner)
	{
		this.owner = owner;
	}
	public void modifyText(ModifyEvent e)
	{
		owner.validate();
	}
}
