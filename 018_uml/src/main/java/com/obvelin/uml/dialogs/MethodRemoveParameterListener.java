/*
 * Removes the selected parameter rows from the table and the same positions from the builder, then
 * clears the selection, redraws and reports a change.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class MethodRemoveParameterListener extends SelectionAdapter {

	final MethodTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public MethodRemoveParameterListener(MethodTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	public void widgetSelected(SelectionEvent e) {
		// With nothing selected the array is empty and no row is removed, but the change notice
		// still fires.
		int[] selection = tabItem.parametersTable.getSelectionIndices();
		tabItem.parametersTable.remove(selection);
		// The builder gets the same index array as the table, so both drop the same positions.
		tabItem.getBuilder().removeParameters(selection);
		tabItem.parametersTable.deselectAll();
		tabItem.parametersTable.setRedraw(true);
		tabItem.parametersTable.redraw();
		notifier.hasChanged(tabItem);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		TraceLog.debug("button removeParameterButton default selected");
	}

}
