/*
 * Handles the add-parameter button of a constructor tab: it gathers the names already in the
 * parameters table, lets a parameter creation dialog collect a name and a type, and on OK appends
 * a new row unless the name is taken. After a row is added the tab rechecks its state and the
 * notifier is told the tab changed; a taken name only produces an error dialog naming it.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ConstructorTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ParameterCreationDialog;

import java.util.Arrays;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

public class AddParameterListener extends SelectionAdapter {
	final ConstructorTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public AddParameterListener(ConstructorTabItem m,ExtensionTabItemNotifier notifier) {
		this.tabItem = m;
		this.notifier = notifier;
	}

	public void widgetSelected(SelectionEvent e) {
		TableItem[] tableItems = this.tabItem.parametersTable.getItems();
		int count = this.tabItem.parametersTable.getItemCount();
		String[] existingNames = new String[count];
		// Column 1 holds the parameter name, matching the type-then-name order in which new rows
		// are written below.
		for (int i = 0; i < count; i++) {
			existingNames[i] = tableItems[i].getText(1);
		}
		ParameterCreationDialog methodDialog = new ParameterCreationDialog(UMLPlugin.getActiveShell(), this.tabItem, this.tabItem.project, existingNames);
		int value = methodDialog.open();
		if (value == 0) {
			String parameterName = methodDialog.getParameterName();
			String parameterType = methodDialog.getParameterType();
			Arrays.sort(existingNames);
			// binarySearch needs the sorted array and returns a negative value when the name is
			// absent; with existing names b and a sorted to a, b, the name a returns 0 and is
			// refused, while c returns -3 and is added.
			if (Arrays.binarySearch(existingNames, parameterName) < 0) {
				TableItem tableItem = new TableItem(this.tabItem.parametersTable, SWT.NONE);
				tableItem.setBackground(this.tabItem.parametersTable.getDisplay().getSystemColor(SWT.COLOR_WHITE));
				// The new row was appended last, so its index is the item count minus one.
				int selection = this.tabItem.parametersTable.getItemCount() - 1;
				tableItem.setText(new String[] { parameterType, parameterName });
				this.tabItem.parametersTable.setSelection(selection);
				this.tabItem.parametersTable.showSelection();
				this.tabItem.checkExisting();
				notifier.hasChanged(tabItem);
			} else {
				String title = MessageBundle.getMessage(133);
				String message = MessageBundle.formatMessage(134, parameterName);
				MessageDialog.openError(UMLPlugin.getActiveShell(), title, message);
			}
		}
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
		TraceLog.log("button addParameterButton default selected");
	}
}
