/*
 * Handles the add-parameter button. It asks for a name and a type in a ParameterInputDialog and
 * appends a row to the shared parameter table unless that name is already present, then re-runs
 * the dialog's signature check. Rows hold the type in column 0 and the name in column 1.
 */
package com.obvelin.uml.dialogs;

import java.util.Arrays;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;

class AddParameterListener2 extends SelectionAdapter {


	final ClassDiagramEditModel2 dialog;

	AddParameterListener2(ClassDiagramEditModel2 dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {

		// This local variable named dialog hides the field; this.dialog is always the edit dialog
		// that owns the table.
		ParameterInputDialog dialog = new ParameterInputDialog(this.dialog, this.dialog.getShell(), this.dialog.editModel.getProject());
		// Cancelling returns here, before any table change or validation.
		if (dialog.open() != IDialogConstants.OK_ID)
			return;
		String name = dialog.getParameterName();
		String type = dialog.getParameterType();
		String mode = dialog.getParameterMode();
		TableItem[] items = this.dialog.parameterTable.getItems();
		int count = this.dialog.parameterTable.getItemCount();
		String[] names = new String[count];
		for (int i = 0; i < count; i++) {
			names[i] = items[i].getText(1);
		}
		Arrays.sort(names);
		// Only names are compared, so a parameter with an existing name but a different type is
		// still refused.
		int index = Arrays.binarySearch(names, name);

		if (index < 0) {
			TableItem item = new TableItem(this.dialog.parameterTable, SWT.NONE);
			item.setBackground(this.dialog.parameterTable.getDisplay().getSystemColor(SWT.COLOR_WHITE));
			// The new item sits at the end, so its index is count minus one: with three rows
			// already present, idx is 3.
			int idx = this.dialog.parameterTable.getItemCount() - 1;
			item.setText(new String[] { type, name });

			this.dialog.parameterTable.setSelection(idx);
			this.dialog.parameterTable.showSelection();
		} else {
			String title = Messages.getString(133);
			String message = Messages.getString(134, name);
			MessageDialog.openError(this.dialog.getShell(), title, message);
		}
		this.dialog.validateParameters();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
