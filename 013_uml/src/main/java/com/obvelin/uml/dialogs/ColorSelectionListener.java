/*
 * Forwards both normal and default selection events from the color combo to the owning
 * ColorChooserGroup, so either way of choosing an entry runs applyColor and can update the kinds
 * of the group's wrappers.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class ColorSelectionListener implements SelectionListener {

	final ColorChooserGroup colorChooser;

	ColorSelectionListener(ColorChooserGroup colorChooser) {
		this.colorChooser = colorChooser;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		colorChooser.applyColor();
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		colorChooser.applyColor();
	}

}
