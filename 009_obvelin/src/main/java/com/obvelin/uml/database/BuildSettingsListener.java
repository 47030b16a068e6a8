/*
 * Rebuilds the column's SQL preview whenever a dialog field changes. It copies the current field
 * values into a fresh ColumnModel, renders that with ColumnSqlGenerator and stores the text in
 * dialog.defaultText, which the detail button shows. The change is then passed on to the dialog's
 * own field listener.
 */
package com.obvelin.uml.database;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class BuildSettingsListener implements IDialogFieldListener {
	final TableColumnDialog dialog;

	BuildSettingsListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void dialogFieldChanged(DialogField field) {
		// Skipped while dialog.creating is true, but the change is still forwarded below.
		if (!dialog.creating) {
			ColumnModel columnModel = new ColumnModel(dialog.table, dialog.nameField.getText());
			columnModel.setPrecision(dialog.precisionField.getText());
			// Scale comes from the dialog's stored scale value, not from a text field as precision
			// does.
			columnModel.setScale(dialog.scale);
			columnModel.setDefaultValue(dialog.defaultValueText.getText());
			columnModel.setDescription(dialog.commentText.getText());
			columnModel.setOriginalName(dialog.originalName);
			columnModel.setJavaName(dialog.getJavaName());
			columnModel.setNotNull(dialog.optionOneField.isSelected());
			columnModel.setAutoIncrement(dialog.optionTwoField.isSelected());
			columnModel.setProtected(dialog.optionThreeField.isSelected());
			columnModel.setType(dialog.typeField.getText());
			columnModel.setJavaType(dialog.sqlTypeCombo.getText());
			columnModel.setInheritance(dialog.inheritanceCombo.getText());
			columnModel.setInputValidator(dialog.inheritanceText.getText());
			columnModel.setNamingMethod(dialog.schemaCombo.getText());
			dialog.defaultText = ColumnSqlGenerator.generate(columnModel.getModel());
		}
		dialog.fieldListener.dialogFieldChanged(field);
	}
}
