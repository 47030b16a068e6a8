/*
 * Reacts to column dialog field edits. The original flag switches the main tab between its key
 * title and icon and its main ones, and a name edit refreshes the generated Java name and mirrors
 * the name into tableText. Every change ends in validateInput.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class FieldChangeListener implements IDialogFieldListener {
	final TableColumnDialog dialog;

	FieldChangeListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void dialogFieldChanged(DialogField field) {
		if (field == dialog.originalFlagField) {
			if (dialog.originalFlagField.isSelected()) {
				dialog.mainTab.setText(TableColumnDialog.keyTabTitle);
				dialog.mainTab.setImage(ImageUtil
						.getImage(DatabasePlugin
								.getPlugin()
								.getImageDescriptor(
										Messages4
												.getString(515))));
			} else {
				dialog.mainTab.setText(TableColumnDialog.mainTabTitle);
				dialog.mainTab
						.setImage(ImageUtil
								.getImage(DatabasePlugin
										.getPlugin()
										.getImageDescriptor(
												Messages4
														.getString(82))));
			}
		} else if (field == dialog.nameField) {
			// tableText still holds the previous name, so this recomputes what was generated for
			// it; the Java name is regenerated only if it still equals that, so a hand-edited Java
			// name is kept.
			String s = dialog.generateName(dialog.tableText.getText(),
					dialog.schemaCombo.getText());
			if (s != null && s.equals(dialog.javaNameText.getText())) {
				String newJava = dialog.generateName(dialog.nameField
						.getText(), dialog.schemaCombo.getText());
				if (newJava != null)
					dialog.javaNameText.setText(newJava);
			}
			// Mirrored only after the comparison above, which needs the old value.
			dialog.tableText.setText(dialog.nameField.getText());
		}
		dialog.validateInput();
	}
}
