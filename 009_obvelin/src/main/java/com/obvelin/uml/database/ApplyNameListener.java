/*
 * When pressed, derives a Java name from the column name and the naming choice in schemaCombo,
 * copies it into javaNameText unless generation returned null, and then revalidates.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ApplyNameListener extends SelectionAdapter {
	final TableColumnDialog dialog;

	ApplyNameListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void widgetSelected(SelectionEvent e) {
		String newName;
		newName = dialog.generateName(dialog.nameField.getText(),
				dialog.schemaCombo.getText());
		if (newName != null) {
			dialog.javaNameText.setText(newName);
		}
		dialog.validateInput();
	}
}
