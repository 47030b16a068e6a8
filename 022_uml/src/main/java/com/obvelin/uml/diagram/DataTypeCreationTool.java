/*
 * Classifier part for data types that can also create new ones. createDataType opens a wizard for
 * a schema container and stores the resulting EDataType in a package or a resource. It then wraps
 * the type in a new part of this class and hands that part with the container to addElementTo. The
 * compartment hooks do nothing, and getKind reports "datatype".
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
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class DataTypeCreationTool extends ClassifierEditPart3 implements EditCommandTarget {
	public DataTypeCreationTool(ClassifierEditModel model, String label, IProject p, EditContext context) {
		super(model, label, p, context);
	}

	public DataTypeCreationTool(ClassifierEditModel model, EDataType type, IProject p, EditContext context) {
		super(model, type, p, context);
	}

	public void showCompartments(GraphicalEditModel classModel) {
	}

	public void updateCompartments() {
	}

	public String getKind() {
		return "datatype";
	}

	public boolean createDataType(GraphicalEditModel container) {
		// Only schema containers are handled; anything else returns false without opening a
		// dialog.
		if (!(container instanceof SchemaEditModel))
			return false;

		SchemaEditModel schemaModel = (SchemaEditModel) container;
		IProject project = schemaModel.getProject();
		// The schema's layout must be a NodeEditPartBase or this cast throws. Its owning package,
		// possibly null, both preselects the wizard and decides where the new type is stored.
		EPackage ePackage = ((NodeEditPartBase) schemaModel.getLayout()).getOwningPackage();

		Shell parent = UMLPlugin.getActiveWorkbenchShell();
		StructuredSelection selection = ePackage == null ? new StructuredSelection() : new StructuredSelection(
				ePackage);
		NewDataTypeWizardDialog dialog = new NewDataTypeWizardDialog(parent, selection, project);

		dialog.create();
		// Cancelling the wizard returns false and changes nothing.
		if (dialog.open() == Window.OK) {
			EDataType dataType = dialog.getCreatedType();
			// With a package, the type joins its classifiers and the package's resource is marked
			// modified; without one, the type goes straight into the schema's resource.
			if (ePackage != null) {
				ePackage.getEClassifiers().add(dataType);
				ePackage.eResource().setModified(true);
			} else {
				ResourceUtil.addToResource(schemaModel, dataType);
			}
			// This part's model must be a PrimitiveTypeEditModel here, or this cast throws.
			ClassifierEditPart3 dataTypeCreationTool = new DataTypeCreationTool((PrimitiveTypeEditModel) this.schemaModel, dataType, project, getContext());
			this.schemaModel.addElementTo(dataTypeCreationTool, container);
			return true;
		}
		return false;
	}
}
