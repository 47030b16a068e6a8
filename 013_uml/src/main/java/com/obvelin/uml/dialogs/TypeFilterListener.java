/*
 * Opens the resource selection page's type filter dialog when its types button is pressed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TypeFilterListener extends SelectionAdapter {
	final ResourceSelectionPage page;

	TypeFilterListener(ResourceSelectionPage page) {

		this.page = page;
	}

	public void widgetSelected(SelectionEvent event) {
		page.chooseTypes();
	}
}
