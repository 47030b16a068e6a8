/*
 * Edits the method behind the selected edit part. It finds the Java method for the part's UML
 * element, then opens either a constructor or a method dialog from EditDialogFactory for the
 * owning classifier model, linked to the root schema model. The action is editable only while the
 * root model is not read-only.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.NamedElement;

public class MethodEditAction extends AbstractEditAction implements
		ElementMarker2 {

	public boolean isEditable() {
		return !getRootModel().isReadOnly();
	}

	public void fillMenu(IMenuManager s) {
		super.fillMenu(s);
		addEditMenuItems(s);
	}

	public void run() {
		MethodEditModel editModel = (MethodEditModel) getEditPart()
				.getModel();
		NamedElement element = (NamedElement) editModel.getUmlElement();
		// The result is cast to IMethod and used directly, so the UML element must resolve to a
		// Java method in the model's project.
		IMethod javaElement = (IMethod) JavaElementUtil.findJavaElement(editModel
				.getProject(), element);
		Shell fShell = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();
		javaElement.getDeclaringType();
		boolean isConstructor = false;
		try {
			// If the Java model cannot answer, the exception is dropped and isConstructor stays
			// false, so the method dialog is opened.
			isConstructor = javaElement.isConstructor();
		} catch (JavaModelException e) {
		}
		ApplyMultipleDialog fDialog = null;
		if (isConstructor)
			fDialog = EditDialogFactory.getDefault().createConstructorDialog(
					UMLPlugin.getActiveShell(),
					(ClassifierEditModel) editModel.getOwnerModel(),
					javaElement, false);
		else
			fDialog = EditDialogFactory.getDefault().createMethodDialog(fShell,
					(ClassifierEditModel) editModel.getOwnerModel(),
					javaElement, false);
		// The root model must be a SchemaEditModel for this cast.
		fDialog.setSchemaModel((SchemaEditModel) getRootModel());
		fDialog.show();
	}

}
