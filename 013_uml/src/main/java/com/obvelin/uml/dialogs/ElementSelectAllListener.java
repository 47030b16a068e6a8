/*
 * Checks every item in the element page's resource group when the select-all button fires; default
 * selection does nothing.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ElementSelectAllListener extends SelectionAdapter {

	final JavaElementSelectionPage page;

	ElementSelectAllListener(JavaElementSelectionPage page_) {
		super();
		page = page_;
	}

	public void widgetSelected(SelectionEvent arg0) {
		page.getResourceGroup().setAllSelections(true);
	}

}
