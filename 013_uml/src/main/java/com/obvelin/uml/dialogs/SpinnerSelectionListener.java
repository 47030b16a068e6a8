/*
 * Forwards both plain and default selection events from the FloatSpinner's scroll bar to
 * onScrollSelection, so an arrow click steps the value whichever event the platform reports.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class SpinnerSelectionListener implements SelectionListener {

	final FloatSpinner spinner;

	SpinnerSelectionListener(FloatSpinner spinner) {
		this.spinner = spinner;
	}

	public void widgetSelected(SelectionEvent selectionEvent) {
		spinner.onScrollSelection(selectionEvent);
	}

	public void widgetDefaultSelected(SelectionEvent selectionEvent) {
		spinner.onScrollSelection(selectionEvent);
	}
}
