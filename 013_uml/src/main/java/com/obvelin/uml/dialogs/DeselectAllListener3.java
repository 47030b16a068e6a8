/*
 * Clears every check mark in the resource selection page's resource group when its deselect-all
 * button is pressed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DeselectAllListener3 extends SelectionAdapter {
	final ResourceSelectionPage page;

	DeselectAllListener3(ResourceSelectionPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		page.getResourceGroup().setAllSelections(false);
	}
}
