/*
 * Runs FeaturePanelListener's panel applySelection on plain and default selection of any box;
 * which box fired is not passed on.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class FeaturePanelListener implements SelectionListener {

	FeaturePanelListener(FeatureModifierPanel panel) {
		this.panel = panel;
	}

	public void widgetSelected(SelectionEvent selectionevent) {
		panel.applySelection();
	}

	public void widgetDefaultSelected(SelectionEvent selectionevent) {
		panel.applySelection();
	}

	final FeatureModifierPanel panel;
}
