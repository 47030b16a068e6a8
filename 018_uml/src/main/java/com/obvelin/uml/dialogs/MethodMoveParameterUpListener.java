/*
 * Moves the selected parameter one row up by swapping the text of both columns with the row above
 * it. It then calls the builder's moveParameterUp with the parameter's old index, so the table and
 * the builder keep the same order. The change notice goes out on every click.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

public class MethodMoveParameterUpListener extends SelectionAdapter {

	final MethodTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public MethodMoveParameterUpListener(MethodTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	public void widgetSelected(SelectionEvent e) {
		int index = tabItem.parametersTable.getSelectionIndex();
		// A check of index > 0 rules out both no selection (-1) and the first row. For example,
		// index 2 swaps rows 1 and 2 and selects row 1.
		if (index > 0) {
			TableItem item = tabItem.parametersTable.getItem(index - 1);

			// The upper row's values are saved before they are overwritten by the selected row's
			// text.
			String previousType = item.getText(0);
			String previousName = item.getText(1);

			TableItem curItem = tabItem.parametersTable.getItem(index);

			item.setText(0, curItem.getText(0));
			item.setText(1, curItem.getText(1));

			curItem.setText(0, previousType);
			curItem.setText(1, previousName);

			tabItem.parametersTable.setSelection(index - 1);
			tabItem.getBuilder().moveParameterUp(index);
		}
		// The redraw and the change notice run even when nothing moved.
		tabItem.parametersTable.setRedraw(true);
		tabItem.parametersTable.redraw();
		notifier.hasChanged(tabItem);
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
		TraceLog.debug("button move up default selected");
	}

}
