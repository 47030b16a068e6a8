/*
 * Forwards both plain and default selection of the Browse button to
 * InterfaceSelectionDialog.onBrowse, so either kind of selection event opens the same type search.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class BrowseInterfaceListener implements SelectionListener {

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		owner.onBrowse(e);
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		owner.onBrowse(e);
	}
	final InterfaceSelectionDialog owner;
	
	BrowseInterfaceListener(InterfaceSelectionDialog owner){
		this.owner=owner;
	}
}
