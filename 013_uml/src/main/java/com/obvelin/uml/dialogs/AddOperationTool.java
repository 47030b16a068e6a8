/*
 * Adds an operation to the class behind the selected edit part through an operation dialog. On
 * confirmation the operation is appended to the class and its resource is flagged as modified; on
 * cancel nothing changes.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

class AddOperationTool extends EditPartAction {
	final ClassAttributeToolProvider owner;

	AddOperationTool(ClassAttributeToolProvider this$0) {
		owner = this$0;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return Images.IMAGE_ADD_OPERATION;
	}

	@Override
	public String getText() {
		return Messages.getMessage(1419);
	}

	@Override
	public void execute() {
		ClassEditModel editModel = (ClassEditModel) editPart.getModel();
		Shell parentShell = UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		OperationEditDialog dialog = new OperationEditDialog(parentShell, editModel.getProject(), editModel, true);
		EOperation operation = EcoreFactory.eINSTANCE.createEOperation();
		dialog.setOperation(operation);
		dialog.create();
		if (dialog.open() == Window.OK) {
			// The operation to add is read back from the dialog's operation model instead of
			// reusing the local object created above. Whatever object that model holds when the
			// dialog closes is the one stored in the class.
			operation = dialog.getOperationModel().getEOperation();
			EClass modelClass = (EClass) editModel.getModelElement();
			modelClass.getEOperations().add(operation);
			modelClass.eResource().setModified(true);
		}
	}

}
