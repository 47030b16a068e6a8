package com.obvelin.uml.database;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class BuildSettingsListener implements IDialogFieldListener {
	final TableColumnDialog dialog;

	BuildSettingsListener(final TableColumnDialog columnDialog) {
		dialog = columnDialog;
	}

	public void dialogFieldChanged(DialogField field) {
		// While creating is set no model is built, and defaultText keeps its previous value.
		if (!dialog.creating) {
			ColumnModel columnModel = new ColumnModel();
			columnModel.setTable(dialog.table);
			columnModel.setPrecision(dialog.precisionField.getText());
			columnModel.setScale(dialog.scale);
			columnModel.setDefaultValue(dialog.defaultValueText.getText());
			columnModel.setComment(dialog.commentText.getText());
			columnModel.setName(dialog.nameField.getText());
			columnModel.setOriginalName(dialog.originalName);
			columnModel.setJavaName(dialog.getJavaName());
			columnModel.setOptionOne(dialog.optionOneField.isSelected());
			columnModel.setOptionTwo(dialog.optionTwoField.isSelected());
			columnModel.setOptionThree(dialog.optionThreeField.isSelected());
			columnModel.setType(dialog.typeField.getText());
			columnModel.setSqlType(dialog.sqlTypeCombo.getText());
			columnModel.setInheritance(dialog.inheritanceCombo.getText());
			columnModel.setInheritanceText(dialog.inheritanceText.getText());
			columnModel.setSchema(dialog.schemaCombo.getText());
			// The generated SQL reflects a snapshot of every field at the moment of this change.
			ColumnStatus status = columnModel.build();
			dialog.defaultText = ColumnSqlGenerator.generate(status);
		}
		// Always delegates afterwards, so name syncing and validation run even during creation and
		// see the updated defaultText.
		dialog.fieldListener.dialogFieldChanged(field);
	}
}
