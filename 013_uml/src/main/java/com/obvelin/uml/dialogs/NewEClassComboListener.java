package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Copies NewEClassDialog's combo selection index into selectedIndex on each change, then
 * revalidates so OK is enabled only when a type is chosen.
 */
class NewEClassComboListener implements ModifyListener {
	final NewEClassDialog owner;

	NewEClassComboListener(NewEClassDialog owner) {
		this.owner = owner;
	}

	/**
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent event) {
		// Reads -1 when the read-only combo has no selected item.
		owner.selectedIndex = owner.typeCombo.getSelectionIndex();
		owner.validate();
	}
}
