/*
 * Revalidates the association dialog whenever the source multiplicity combo's text changes, by
 * calling its validate method.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/*package*/class FirstComboModifyListener implements ModifyListener{

	final AssociationDialog2 owner;

	FirstComboModifyListener(AssociationDialog2 owner) {
		this.owner = owner;
	}

	public void modifyText(ModifyEvent e){
		owner.validate();
	}
}
