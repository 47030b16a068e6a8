/*
 * Keeps EClassSelectionDialog's selectedIndex in step with its read-only combo. It then
 * revalidates so the OK button follows whether anything is chosen.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class EClassComboListener implements ModifyListener {
	final EClassSelectionDialog owner;

	EClassComboListener(EClassSelectionDialog owner) {
		this.owner = owner;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		// The index is -1 when no item is selected, which getSelectedClass turns into null.
		owner.selectedIndex = owner.typeCombo.getSelectionIndex();
		owner.validate();
	}
}
