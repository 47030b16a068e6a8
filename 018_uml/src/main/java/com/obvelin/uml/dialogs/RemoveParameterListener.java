/*
 * Deletes every selected parameter row of a constructor tab and removes the same indices from the
 * builder. It then clears the selection, redraws the table, rechecks the tab and reports it as
 * changed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ConstructorTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class RemoveParameterListener extends SelectionAdapter {
	final ConstructorTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;
	
	public RemoveParameterListener(ConstructorTabItem m,ExtensionTabItemNotifier notifier) {
		this.tabItem = m;
		this.notifier = notifier;
	}
	public void widgetSelected(SelectionEvent e) {
		// Indices are read once, before the table changes, so table and builder are handed the
		// same original positions; selecting rows 0 and 2 of four removes both from each.
		int[] indices = this.tabItem.parametersTable.getSelectionIndices();
		this.tabItem.parametersTable.remove(indices);
		this.tabItem.getBuilder().removeParameters(indices);
		this.tabItem.parametersTable.deselectAll();
		this.tabItem.parametersTable.setRedraw(true);
		this.tabItem.parametersTable.redraw();
		this.tabItem.checkExisting();
		notifier.hasChanged(tabItem);
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		TraceLog.log("button removeParameterButton default selected");
	}
}
