/*
 * Moves the selected constructor parameter one row down. The two adjacent rows exchange both
 * columns, the selection follows the moved row, and the builder is told to move the same
 * parameter. The table is then redrawn and the notifier told the tab changed, even when nothing
 * moved.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ConstructorTabItem;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

public class MoveParameterDownListener extends SelectionAdapter {
	final ConstructorTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;
	public MoveParameterDownListener(ConstructorTabItem m, ExtensionTabItemNotifier notifier) {
		this.tabItem = m;
		this.notifier = notifier;
	}

	public void widgetSelected(SelectionEvent e) {
		int index = this.tabItem.parametersTable.getSelectionIndex();
		// -1 means no selection, and the last row cannot move down; with 3 rows only indices 0 and
		// 1 pass.
		if (index != -1 && index < this.tabItem.parametersTable.getItemCount() - 1) {
			String name = null;
			String type = null;
			// Both cells of the lower row are saved before either row is overwritten, so the swap
			// loses nothing; with (int, a) at row 1 and (String, b) at row 2, row 1 becomes
			// (String, b) and row 2 becomes (int, a).
			TableItem tableItem = this.tabItem.parametersTable.getItem(index + 1);
			name = tableItem.getText(0);
			type = tableItem.getText(1);
			tableItem = this.tabItem.parametersTable.getItem(index);
			String name1 = tableItem.getText(0);
			String type1 = tableItem.getText(1);
			tableItem = this.tabItem.parametersTable.getItem(index + 1);
			tableItem.setText(0, name1);
			tableItem.setText(1, type1);
			tableItem = this.tabItem.parametersTable.getItem(index);
			tableItem.setText(0, name);
			tableItem.setText(1, type);
			this.tabItem.parametersTable.setSelection(index + 1);
			// The builder is given the index from before the move, e.g. 1 when row 1 went to row
			// 2.
			this.tabItem.getBuilder().moveParameterDown(index);
			this.tabItem.checkExisting();
		}
		this.tabItem.parametersTable.setRedraw(true);
		this.tabItem.parametersTable.redraw();
		notifier.hasChanged(tabItem);
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		TraceLog.log("button move down default selected");
	}
}
