/*
 * Applies a checkbox toggle to the exchange tool's option setting. The option is read from the
 * button's data, which OptionPanel sets only on disablable options, and its enabled state follows
 * whether the box is checked.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IOption;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

class EnabledToggleListener implements SelectionListener {
	final OptionPanel owner;

	EnabledToggleListener(OptionPanel owner) {
		this.owner = owner;
	}

	/**
	 * @see SelectionListener#widgetSelected
	 */
	public void widgetSelected(SelectionEvent e) {
		Button button = (Button) e.widget;
		IOption option = (IOption) button.getData();
		owner.exchangeTool.getSetting().setEnabled(option, button.getSelection());
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}
}
