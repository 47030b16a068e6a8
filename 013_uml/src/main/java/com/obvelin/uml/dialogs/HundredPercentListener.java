/*
 * On normal or default selection, resets the dialog's zoom spinner to a scale of 1.0, provided
 * license feature 9 is enabled.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class HundredPercentListener implements SelectionListener {
	final PageSetupDialog dialog;

	HundredPercentListener(PageSetupDialog pageSetupDialog) {
		super();
		dialog = pageSetupDialog;
	}

	public void widgetSelected(SelectionEvent event) {
		applyFullSize();
	}

	protected void applyFullSize() {
		boolean featureEnabled = HiddenLicenseManager.isFeatureEnable(
				DiagramKind.instance, 9, true);
		// When the feature is off the click does nothing; the dialog also disables the spinner in
		// that case.
		if (featureEnabled)
			dialog.zoomControl.setValue(1.0F);
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		applyFullSize();
	}

}
