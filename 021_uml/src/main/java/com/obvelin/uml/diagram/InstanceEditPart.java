/*
 * Edit part for an instance node whose name and type are set through an instance dialog. Accepting
 * a dropped element opens the dialog empty, while clearState opens it filled from the current
 * model. On OK, the dialog's name and type are written to the edit model and to the part's type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class InstanceEditPart extends NodeEditPartBase implements
		NamedTypeElement {
	public InstanceEditPart(final InstanceEditModel parentPart,
			final String name, final IProject diagramProject,
			EditContext context) {
		super(parentPart, name, diagramProject, context);
	}

	/**
	 * An absent element gives an empty string rather than null.
	 */
	public String getTypeName() {
		ENamedElement namedElement = (ENamedElement) getElement();
		return namedElement == null ? "" : namedElement
				.getName();
	}

	public void beginTask(IProgressMonitor monitor) {
		super.beginTask(monitor);
		// A type reference whose element can no longer be found is cleared once the base task has
		// begun.
		if (!(schemaModel.getTypeReference() == null)) {
			if (getElement() == null) {
				schemaModel.setTypeReference(null);
			}
		}
	}

	public String getLabel() {
		throw new RuntimeException("not implemented yet");
	}

	private InstanceEditModel getInstanceModel() {
		return (InstanceEditModel) getEditModel();
	}

	private boolean openEditDialog(boolean newObject, EObject container) {
		InstanceEditModel parentEditModel = getInstanceModel();
		IWorkbench workbench = UMLPlugin.getDefault()
				.getWorkbench();
		InstanceDialog dialog = new InstanceDialog(workbench
				.getActiveWorkbenchWindow().getShell(), getProject(), container,
				newObject);
		if (!newObject) {
			dialog.setInstanceName(parentEditModel.getInstanceName());
			EObject value = (EObject) parentEditModel.getModelObject();
			// An unresolved proxy is shown as no type instead of being cast to EClass.
			dialog.setInstanceType(value.eIsProxy() ? null
					: (EClass) value);
		}
		if (dialog.open() == Window.OK) {
			parentEditModel
					.setInstanceName(dialog.getInstanceName());
			parentEditModel.setInstanceType(dialog.getInstanceType());
			setType(dialog.getInstanceType());
			return true;
		}
		return false;
	}

	public boolean accepts(GraphicalEditModel element) {
		SchemaEditModel sEditModel = (SchemaEditModel) element;
		// The dropped element must be a SchemaEditModel whose model object becomes the dialog's
		// container; the result says whether the user confirmed.
		return openEditDialog(true, (EObject) sEditModel
				.getModelObject());
	}

	public void clearState() {
		InstanceEditModel parentEditModel = getInstanceModel();
		if (openEditDialog(false, (EObject) ((SchemaEditModel) parentEditModel
				.getParent()).getModelObject())) {
			parentEditModel.refresh();
		}
	}
	
}
