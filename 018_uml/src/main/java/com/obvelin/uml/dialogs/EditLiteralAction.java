/*
 * Context menu action, labelled by its caller, that starts in-place editing of a literal in column
 * 1 of the literal tab's table viewer.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

class EditLiteralAction extends Action{
	final EnumerationLiteralMenuListener menuListener;
	
	EditLiteralAction(EnumerationLiteralMenuListener l, String string) {
		super(string);
		menuListener = l;
	}

	public void run()
	{
		// Only the first selected element is edited even when several rows are selected; the menu
		// listener disables this action on an empty selection.
		IStructuredSelection selection = (IStructuredSelection) this.menuListener.tabItem.tableViewer.getSelection();
		this.menuListener.tabItem.tableViewer.editElement(selection.getFirstElement(), 1);
	}
}
