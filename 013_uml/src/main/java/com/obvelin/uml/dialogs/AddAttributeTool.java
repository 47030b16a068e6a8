/*
 * Adds a new attribute to the class behind the selected edit part. execute opens an attribute
 * dialog on a fresh, empty attribute. Only when the user confirms is that attribute appended to
 * the class's structural features and the class's resource flagged as modified.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

class AddAttributeTool extends EditPartAction {
	final ClassAttributeToolProvider owner;

	AddAttributeTool(ClassAttributeToolProvider this$0) {
		owner = this$0;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return Images.IMAGE_ADD_ATTRIBUTE;
	}

	@Override
	public String getText() {
		return Messages.getMessage(1418);
	}

	@Override
	public void execute() {
		ClassEditModel editModel = (ClassEditModel) editPart.getModel();
		Shell parentShell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		AttributeDialog dialog = new AttributeDialog(parentShell, editModel.getProject(), editModel, null);
		// The attribute is created before the dialog opens so that the dialog edits this very
		// object. On cancel the object is simply dropped and the class is left untouched.
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		dialog.setAttribute(attribute);
		dialog.create();
		if (dialog.open() == Window.OK) {
			EClass modelClass = (EClass) editModel.getModelElement();
			modelClass.getEStructuralFeatures().add(attribute);
			modelClass.eResource().setModified(true);
		}
	}
}
