/*
 * Adds a parameter row to the method's parameter table through a creation dialog. The names in
 * column 1 of the table go to ParameterCreationDialog. After OK, the returned name is checked
 * against them. A new name is appended as a row and the notifier is told; a duplicate is rejected
 * with an error dialog.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ParameterCreationDialog;

import java.util.Arrays;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

public class MethodAddParameterListener extends SelectionAdapter {

	final MethodTabItem tabItem;
	private final ExtensionTabItemNotifier notifier;

	public MethodAddParameterListener(MethodTabItem tabItem,
			ExtensionTabItemNotifier notifier) {
		super();
		this.tabItem = tabItem;
		this.notifier = notifier;
	}

	public void widgetSelected(SelectionEvent e) {
		// Retrieve the current parameter names
		final TableItem[] parameters = tabItem.parametersTable.getItems();
		// The names array holds the column 1 text of each row, in table order until it is sorted
		// at the duplicate check.
		final int itemCount = tabItem.parametersTable.getItemCount();
		final String[] names = new String[itemCount];
		for (int i = 0; i < itemCount; i++) {
			names[i] = parameters[i].getText(1);
		}
		// Open the parameter creation dialog to get the new parameter
		ParameterCreationDialog tnDialog = new ParameterCreationDialog(
				UMLPlugin.getShell(), tabItem, tabItem.project, names);
		int result = tnDialog.open();
		if (result == Window.OK) {
			String type = tnDialog.getParameterName();
			String typeSuffix = tnDialog.getParameterType();
			//
			// Check that the parameter name is not already in the table
			//
			Arrays.sort(names);
			// binarySearch needs the sorted array, and a negative result means the name is absent.
			// For example, names {"a", "c"} searched for "b" gives -2, so the row is added;
			// searching for "c" gives 1 and shows the error.
			int match = Arrays.binarySearch(names, type);
			if (match < 0) {
				// A TableItem created without an index goes at the end of the table, so
				// getItemCount() - 1 below is the new row's index.
				TableItem item = new TableItem(tabItem.parametersTable, SWT.NONE);
				item.setBackground(tabItem.parametersTable.getDisplay()
						.getSystemColor(SWT.COLOR_WHITE));
				int index = tabItem.parametersTable.getItemCount() - 1;
				// Column 0 takes getParameterType and column 1 takes getParameterName, the same
				// column the existing names were read from.
				item.setText(new String[] { typeSuffix, type });
				tabItem.parametersTable.setSelection(index);
				tabItem.parametersTable.showSelection();
				notifier.hasChanged(tabItem);
			} else {
				// The error message is formatted with the rejected name.
				String title = MessageBundle.getMessage(133);
				String dialogMessage = MessageBundle.formatMessage(134, type); 
				MessageDialog.openError(UMLPlugin.getShell(), title,
						dialogMessage);
			}
		}
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
		TraceLog.debug("button addParameterButton default selected");
	}

}
