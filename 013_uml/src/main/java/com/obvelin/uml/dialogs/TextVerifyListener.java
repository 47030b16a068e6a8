/*
 * Routes every proposed edit of the FloatSpinner's text to filterInput, which vetoes edits that
 * would not parse as a float.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

class TextVerifyListener implements VerifyListener {

	final FloatSpinner spinner;

	TextVerifyListener(FloatSpinner spinner) {
		this.spinner = spinner;
	}

	public void verifyText(VerifyEvent verifyEvent) {
		spinner.filterInput(verifyEvent);
	}
}
