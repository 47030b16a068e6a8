/*
 * Checks every item in the resource selection page's resource group when its select-all button is
 * pressed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectAllListener4 extends SelectionAdapter {
	final ResourceSelectionPage page;

	SelectAllListener4(ResourceSelectionPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		page.getResourceGroup().setAllSelections(true);
	}
}
