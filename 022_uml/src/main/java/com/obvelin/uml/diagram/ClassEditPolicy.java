/*
 * Each entry's perform opens a dialog on the active shell, starting from a fresh Ecore element
 * that the dialog edits. Only when the dialog closes with OK is that element added to the host's
 * source EClass, and the class's resource is then marked modified.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;

/**
 * Toolbar entries of an EClass in a schema diagram: a new attribute and a new operation, created
 * through the same dialogs as the class part's context menu. The host model must be a
 * ClassEditModel whose source object is an EClass.
 */
public class ClassEditPolicy extends LazyItems {

	@Override
	public void initialize() {
		// The attribute entry is added before the operation entry, so items holds them in that
		// order.
		items.add(createAttributeAction());
		items.add(createOperationAction());
	}

	public ActionItem createAttributeAction() {
		return new ActionItem() {

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEAttributeOn;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(184);
			}

			@Override
			public void perform() {
				ClassEditModel model = (ClassEditModel) editPart.getModel();
				AttributeEditDialog dialog = new AttributeEditDialog(UMLPlugin.getActiveShell(), model.getProject(), model, null);
				// The attribute belongs to no class while the dialog is open, so cancelling leaves
				// the EClass unchanged.
				EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
				dialog.setAttribute(attribute);
				dialog.create();
				if (dialog.open() == Window.OK) {
					EClass element = (EClass) model.getSourceObject();
					element.getEStructuralFeatures().add(attribute);
					// The class must belong to a resource here, since eResource() is dereferenced
					// without a null check.
					element.eResource().setModified(true);
				}
			}
		};
	}

	public ActionItem createOperationAction() {
		return new ActionItem() {

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.emfEOperationOn;
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(186);
			}

			@Override
			public void perform() {
				ClassEditModel model = (ClassEditModel) editPart.getModel();
				OperationEditDialog dialog = new OperationEditDialog(UMLPlugin.getActiveShell(), model.getProject(), model, true);
				dialog.setOperation(EcoreFactory.eINSTANCE.createEOperation());
				dialog.create();
				if (dialog.open() == Window.OK) {
					// The operation added is whatever the dialog's operation model holds after OK.
					EOperation operation = dialog.getOperationModel().getOperation();
					EClass element = (EClass) model.getSourceObject();
					element.getEOperations().add(operation);
					element.eResource().setModified(true);
				}
			}
		};
	}
}
