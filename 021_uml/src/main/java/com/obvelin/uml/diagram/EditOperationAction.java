package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;

import org.eclipse.emf.ecore.EOperation;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class EditOperationAction extends AbstractEditAction2 implements EditActionHandler {

	public boolean isAvailable() {
		return true;
	}

	/**
	 * The target part's model must be a MethodEditModel whose parent model is a ClassEditModel.
	 * The class is re-enabled only on OK; cancelling leaves it untouched.
	 */
	public void execute() {
		MethodEditModel methodRow = getMethodModel();
		ClassEditModel classDetail = (ClassEditModel) methodRow.getParentEditModel();

		Shell shell = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();
		OperationEditDialog dialog = new OperationEditDialog(shell, methodRow
				.getProject(), classDetail, false);
		dialog.setOperation((EOperation) methodRow.getSourceObject());
		dialog.create();
		if (dialog.open() == Window.OK) {
			classDetail.enable();
		}

	}

	public MethodEditModel getMethodModel() {
		return (MethodEditModel) getTargetEditPart()
				.getModel();
	}
}
