/*
 * Adds a new data type to a schema diagram. execute opens a class wizard seeded with the schema's
 * package, puts the resulting EDataType into that package or into the container's resource, and
 * registers a second instance of this command built around the new type with the edit model. The
 * constructors pass straight to the superclass, and setModel and reset do nothing.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class CreateDataTypeCommand extends DiagramEditor implements
		CompartmentHost {

	public CreateDataTypeCommand(ClassifierEditModel model, String label,
			IProject project, EditContext context) {
		super(model, label, project, context);
	}

	public CreateDataTypeCommand(ClassifierEditModel model, EDataType d,
			IProject project, EditContext context) {
		super(model, d, project, context);
	}

	public void setModel(GraphicalEditModel model) {
	}

	public void reset() {
	}

	public String getTypeName() {
		return "datatype";
	}

	public boolean execute(GraphicalEditModel model) {
		// Only schema containers are handled; any other model makes execute return false before
		// any dialog opens.
		if (!(model instanceof SchemaEditModel)) {
			return false;
		}
		SchemaEditModel container = (SchemaEditModel) model;
		IProject project = container.getProject();
		// The container's edit part must be an ActorEditPartBase, and the package it returns may
		// be null.
		EPackage ePackage = ((ActorEditPartBase) container.getEditPart()).getEPackage();

		Shell shell = UMLPlugin.getActiveShell();

		// With a package the wizard starts with it selected; otherwise it gets an empty selection.
		IStructuredSelection selectedElements = (ePackage != null ? new StructuredSelection(
				ePackage)
				: new StructuredSelection());
		NewClassWizardDialog2 dialog = new NewClassWizardDialog2(shell,
				selectedElements, project);
		dialog.create();
		if (dialog.open() == Window.OK) {
			EDataType ePrimitiveType = dialog.getDataType();
			// Adding to the package also marks its resource as modified; without a package the
			// type is added through ResourceUtil instead.
			if (ePackage != null) {
				ePackage.getEClassifiers().add(ePrimitiveType);
				ePackage.eResource().setModified(true);
			} else {
				ResourceUtil.addToResource(container, ePrimitiveType);
			}

			// The inherited edit model must be a PrimitiveTypeEditModel or this cast fails.
			CreateDataTypeCommand command = new CreateDataTypeCommand(
					(PrimitiveTypeEditModel) editModel, ePrimitiveType,
					project, getContext());
			editModel.addEditor(command, model);

			return true;
		}
		// A cancelled wizard changes nothing and reports failure.
		return false;
	}

}
