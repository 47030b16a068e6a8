package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.uml2.uml.Classifier;

/**
 * One listener shared by all fields of a SequenceMessageDialog. Every change ends in updateStatus,
 * which re-enables the buttons.
 */
class SequenceMessageFieldListener implements IDialogFieldListener {
	final SequenceMessageDialog dialog;

	SequenceMessageFieldListener(SequenceMessageDialog dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field) {
		if (field == dialog.operationField) {
			/* automatically set return value accordingly */
			if (dialog.returnValueField != null && dialog.instanceModel != null) {
				// The instance element is assumed to be an IType.
				IType type = (IType) dialog.instanceModel.getElement();
				if (type != null) {
					// The return value box is ticked when the operation text starts with the
					// type's simple name. For a type "Account", the text "Account" ticks it and
					// "getAccount" does not.
					boolean starts = dialog.operationField.getText().startsWith(
							type.getElementName());
					dialog.returnValueField.setSelection(starts);
				}
			}
		} else if (field == dialog.statementTypeField) {
			dialog.conditionField.getTextControl(null).setEditable(
					!dialog.statementTypeField.getText().equals(
							StatementType.NONE.getName()));
		} else if (field == dialog.bindField) {
			if (field.isEnabled()) {
				EditContext modelType = dialog.messageModel.getController();
				EditModelFactory2 factory = modelType.getEditModelFactory();
				ClassEditModel classModel = factory.getClassEditModel();
				ClassDiagramEditModel dataModel = factory
						.createDiagramEditModel(
								dialog.messageModel.getDiagram(),
								DiagramOptionsHelper
										.createClassDiagramOptions());
				IType type = (IType) dialog.instanceModel.getElement();
				Classifier classifier = ProjectModelFacade.findClassifier(
						dialog.messageModel.getDiagram(), type);
				classModel
						.applyEditor(new ClassEditor(classModel,
								(org.eclipse.uml2.uml.Class) classifier,
								dialog.project, modelType), dataModel);

				SchemaEditable dialogSchema = null;

				// Snapshot of the operation names before the class editor runs, used to spot names
				// added by it.
				Collection<String> oldItems = Arrays
						.asList(dialog.messageModel.getOperationNames());

				// Whether openDialog or createDialog is used depends on the return value check
				// box.
				if (dialog.returnValueField != null
						&& dialog.returnValueField.isSelected()) {
					dialogSchema = EditionLocator.getDialogFactory()
							.openDialog(UMLPlugin.getDefault(),
									classModel, (String) null, true);
				} else {
					dialogSchema = EditionLocator.getDialogFactory()
							.createDialog(UMLPlugin.getDefault(),
									classModel, (String) null, true);
				}
				// The combo items are refreshed only when getSchemaFlags() returns 0.
				if (dialogSchema.getSchemaFlags() == 0) {
					dialog.operationField.setItems(dialog.messageModel
							.getOperationNames());
					// Each name not in the snapshot is set as the text. If several were added, the
					// last one in item order remains.
					for (final String item : Arrays
							.asList(dialog.operationField.getItems())) {
						if (!oldItems.contains(item)) {
							dialog.operationField.setText(item);
						}
					}
				}
			}
		}
		dialog.updateStatus();
	}
}
