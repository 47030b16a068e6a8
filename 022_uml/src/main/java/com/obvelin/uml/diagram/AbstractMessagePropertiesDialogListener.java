/*
 * Reacts to edits in an AbstractMessagePropertiesDialog's fields, reading them through the
 * dialog's static accessors. A return-field change sets the async checkbox from whether the return
 * text starts with the instance type's name. A statement change toggles whether the value text is
 * editable. Pressing an enabled instance button creates a class model, opens a method dialog, and
 * selects any newly added parameter in the return combo. Every event, whether handled or not, ends
 * with refreshState on the dialog.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.StatementType;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.uml2.uml.Classifier;

public class AbstractMessagePropertiesDialogListener implements
		IDialogFieldListener {

	public final AbstractMessagePropertiesDialog dialog;

	AbstractMessagePropertiesDialogListener(
			AbstractMessagePropertiesDialog dialog) {
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field) {
		if (field == AbstractMessagePropertiesDialog.getReturnField(dialog)) {
			if (AbstractMessagePropertiesDialog.getAsyncButton(dialog) != null) {
				if (AbstractMessagePropertiesDialog.getInstanceModel(dialog) != null) {
					// The instance model object is cast to IType. For example, with the type name
					// Order, the return text OrderId ticks async and the text Id clears it.
					IType type = (IType) AbstractMessagePropertiesDialog
							.getInstanceModel(dialog).getModelObject();
					if (type != null) {
						boolean isAsync = AbstractMessagePropertiesDialog
								.getReturnField(dialog).getText().startsWith(
										type.getElementName());
						AbstractMessagePropertiesDialog.getAsyncButton(dialog)
								.setSelection(isAsync);
					}
				}
			}
		} else if (field == AbstractMessagePropertiesDialog
				.getStatementField(dialog)) {
			AbstractMessagePropertiesDialog.getValueField(dialog)
					.getTextControl(null)
					.setEditable(
							!AbstractMessagePropertiesDialog
									.getStatementField(dialog).getText()
									.equals(StatementType.none.getName()));
		} else if (field == AbstractMessagePropertiesDialog
				.getInstanceButton(dialog) && field.isEnabled()) {
			// The message's controller supplies the factory used for both a new class model and a
			// class diagram built with default class options.
			EditContext context = dialog.messageModel.getController();
			EditModelFactory2 factory = context.getEditModelFactory();
			ClassEditModel instance = factory.createClass();
			ClassDiagramEditModel classDiagram = factory.createClassDiagram(
					dialog.messageModel.getProject(), DiagramOptionsFactory
							.newClassOptions());
			IType type = (IType) AbstractMessagePropertiesDialog
					.getInstanceModel(dialog).getModelObject();
			// The classifier found for the instance type is cast to a UML Class when the create
			// command is built.
			Classifier classifier = ProjectModelFacade.findClassifier(
					dialog.messageModel.getProject(), type);

			instance
					.addElementTo(
							new ClassifierCreateCommand(instance,
									(org.eclipse.uml2.uml.Class) classifier,
									dialog.project, context),
							classDiagram);
			Object fieldControl = null;
			// Parameters are copied before the method dialog opens, so afterwards any combo item
			// missing from this copy counts as newly added.
			Collection<String> c = Arrays.asList(dialog.messageModel
					.getParameters());
			StereotypeSchema dialog2;
			// If the async button exists and is ticked, the method details dialog opens; otherwise
			// the plain method dialog opens.
			if ((AbstractMessagePropertiesDialog.getAsyncButton(dialog) != null)
					&& AbstractMessagePropertiesDialog.getAsyncButton(dialog)
							.isSelected()) {
				dialog2 = DiagramNameHelper.getDiagramTypeRegistry().createMethodDetailsDialog(
						UMLPlugin.getActiveWorkbenchShell(), instance,
						null, true);
			} else {
				dialog2 = DiagramNameHelper.getDiagramTypeRegistry().createMethodDialog(
						UMLPlugin.getActiveWorkbenchShell(), instance,
						null, true);
			}

			// The combo is reloaded only when openDialog returns 0.
			if (dialog2.openDialog() == 0) {
				AbstractMessagePropertiesDialog.getReturnField(dialog)
						.setItems(dialog.messageModel.getParameters());
				// Select the entry that was added by the dialog.
				for (String string : Arrays
						.asList(AbstractMessagePropertiesDialog
								.getReturnField(dialog).getItems())) {
					// When several items are new, each one is set in turn, so the last of them
					// ends up selected.
					if (!c.contains(string)) {
						AbstractMessagePropertiesDialog.getReturnField(dialog)
								.setText(string);
					}
				}
			}
		}
		dialog.refreshState();
	}
}
