/*
 * Direct-edit contributor for methods. Group actions exist only for unlocked models, and the menu
 * adds a licensed action after the inherited entries. Running the action resolves the UML
 * operation to its Java IMethod. It then opens the registry's member dialog when that method is a
 * constructor and the operation dialog otherwise. In both cases this part's schema model is
 * applied before the dialog opens.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.NamedElement;

public class MethodEditPart2 extends AbstractDirectEditAction implements
		ExtendedActionProvider {

	@Override
	protected boolean hasGroupActions() {
		return !getModel().isLocked();
	}

	@Override
	public void contributeMenu(IMenuManager menu) {
		super.contributeMenu(menu);
		addLicensedAction(menu);
	}

	@Override
	protected void onActionRun() {
		MethodEditModel operationEditable = (MethodEditModel) getEditPart()
				.getModel();
		IMethod operation = (IMethod) UMLJavaBridge.findJavaMember(
				operationEditable.getProject(),
				(NamedElement) operationEditable.getElement());
		// This workbench-window shell is used only by the operation dialog; the constructor branch
		// uses UMLPlugin.getActiveShell().
		Shell activeShell = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();
		operation.getDeclaringType();

		// If isConstructor throws JavaModelException the flag stays false and the operation dialog
		// is chosen.
		boolean isConstructor = false;
		try {
			isConstructor = operation.isConstructor();
		} catch (JavaModelException e) {
			// handled as a regular operation
		}
		SchemaEditable dialog = null;

		if (isConstructor) {
			ClassifierEditModel classEditable = (ClassifierEditModel) operationEditable
					.getOwner();
			dialog = DiagramNameHelper.getDiagramTypeRegistry().createMemberDialog(
					UMLPlugin.getActiveShell(), classEditable, operation, false);
		} else {
			ClassifierEditModel classEditable = (ClassifierEditModel) operationEditable
					.getOwner();
			dialog = DiagramNameHelper.getDiagramTypeRegistry().createOperationDialog(
					activeShell, classEditable, operation, false);
		}
		dialog.applySchema((SchemaEditModel) getModel());
		dialog.open();
	}
}
