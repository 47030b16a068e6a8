package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Method return type text field listener.
 */
public class MethodReturnTypeTextListener implements ModifyListener {
	final MethodTabItem tabItem;

	/**
	 * modifyText passes the return type text to manageArrayType on every edit, without the
	 * dimension and "[]" checks the dimension listeners apply.
	 */
	public MethodReturnTypeTextListener(MethodTabItem tabItem) {
		this.tabItem = tabItem;
	}

	/**
	 * Set the type multiplicity.
	 * 
	 * @param e
	 *            {@link ModifyEvent}
	 */
	public void modifyText(ModifyEvent e) {
		// Set the type multiplicity.
		tabItem.manageArrayType(tabItem.returnTypeCombo.getText());
	}
}
