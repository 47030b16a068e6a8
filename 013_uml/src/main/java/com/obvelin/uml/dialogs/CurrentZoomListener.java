/*
 * On normal or default selection, copies the fit scale that the dialog last computed (its zoom
 * field) into the zoom spinner, but only while license feature 9 is enabled.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.obf.DiagramKind;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class CurrentZoomListener implements SelectionListener {
	final PageSetupDialog dialog;

	CurrentZoomListener(PageSetupDialog pageSetupDialog) {
		super();
		dialog = pageSetupDialog;
	}

	public void widgetSelected(SelectionEvent event) {
		applyZoom();
	}

	protected void applyZoom() {
		boolean featureEnabled = HiddenLicenseManager.isFeatureEnable(
				DiagramKind.instance, 9, true);
		// The license is checked again on each click, and the click does nothing when the feature
		// is off.
		if (featureEnabled)
			dialog.zoomControl.setValue(dialog.zoom);
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		applyZoom();
	}

}
