/*
 * Feeds typed text into the FloatSpinner's value. Non-empty text that parses is applied without
 * rewriting the field; text that does not parse is ignored and leaves the value unchanged.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextModifyListener implements ModifyListener {

	final FloatSpinner spinner;

	TextModifyListener(FloatSpinner spinner) {
		this.spinner = spinner;
	}

	public void modifyText(ModifyEvent modifyEvent) {
		try {
			if (!spinner.textField.getText().equals("")) {
				float enteredValue = Float.parseFloat(spinner.textField.getText());
				spinner.applyValue(enteredValue, false);
			}
		} catch (NumberFormatException exc) {
		}
	}
}
