/*
 * Relays both plain and default selection events from a combo to the owning OptionPanel's
 * onComboSelected, which maps the chosen index back into the option setting.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class ComboSelectionListener implements SelectionListener {
	final OptionPanel owner;

	ComboSelectionListener(OptionPanel owner) {
		this.owner = owner;
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		owner.onComboSelected(e);
	}

	/**
	 * @see SelectionListener#widgetSelected
	 */
	public void widgetSelected(SelectionEvent e) {
		owner.onComboSelected(e);
	}

}
