/*
 * Revalidates the association dialog whenever the target multiplicity combo's text changes, by
 * calling its validate method.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/*package*/class SecondComboModifyListener implements ModifyListener{

	final AssociationDialog2 owner;

	SecondComboModifyListener(AssociationDialog2 owner) {
		this.owner = owner;
	}

	public void modifyText(ModifyEvent e){
		owner.validate();
	}
}
