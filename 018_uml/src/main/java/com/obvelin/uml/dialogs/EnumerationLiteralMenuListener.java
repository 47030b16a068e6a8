/*
 * Rebuilds the literal table's context menu entry each time the menu is about to show, adding a
 * fresh Edit action.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.EnumerationLiteralTabItem;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

public class EnumerationLiteralMenuListener implements IMenuListener {
	final EnumerationLiteralTabItem tabItem;
	public EnumerationLiteralMenuListener(EnumerationLiteralTabItem literalTabItem) {
		this.tabItem = literalTabItem;
	}
	
	public void menuAboutToShow(IMenuManager manager) {
		IAction action = new EditLiteralAction(this, "Edit");
		// Enabled only when a row is selected and the tab is not read-only, so the menu cannot
		// start editing with nothing selected or on a read-only tab.
		action.setEnabled(!this.tabItem.tableViewer.getSelection().isEmpty() && !this.tabItem.isReadOnly());
		manager.add(action);
	}
}
