/*
 * Forwards both plain and default selection of the New button to
 * InterfaceSelectionDialog.onCreate, so either kind of selection event starts class creation the
 * same way.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class CreateInterfaceListener implements SelectionListener {

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		owner.onCreate(e);
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		owner.onCreate(e);
	}
	final InterfaceSelectionDialog owner;
	
	CreateInterfaceListener(InterfaceSelectionDialog owner){
		this.owner=owner;
	}
}
