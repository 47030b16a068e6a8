/*
 * Adds a literal to the enumeration behind the selected edit part. A dialog asks the user for the
 * literal's name and value, and the literal is created only after the dialog is confirmed.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;

class AddEnumLiteralTool extends EditPartAction {
	final EnumerationLiteralToolProvider owner;

	AddEnumLiteralTool(EnumerationLiteralToolProvider this$0) {
		owner = this$0;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return Images.IMAGE_ADD_LITERAL;
	}

	@Override
	public String getText() {
		return Messages.getMessage(1420);
	}

	@Override
	public void execute() {
		EnumerationEditModel editModel = (EnumerationEditModel) editPart.getModel();
		EEnum modelElement = (EEnum) editModel.getModelElement();

		EList existingLiterals = modelElement.getELiterals();
		// The enumeration's current literals are handed to the dialog. The new literal is built
		// afterwards from the dialog's name and value, so a cancelled dialog leaves the
		// enumeration unchanged.
		LiteralValueDialog dialog = new LiteralValueDialog(owner, UMLPlugin.getActiveShell(), existingLiterals);
		dialog.create();
		if (dialog.open() == Window.OK) {
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName(dialog.getName());
			literal.setValue(dialog.getValue());
			modelElement.getELiterals().add(literal);
		}
	}

}
