/*
 * Creates a new sub package through a NewPackageWizardDialog. The diagram's package, if there is
 * one, is preselected in the wizard and becomes the parent of the new package; without one, the
 * package goes into the schema resource. In both cases a package edit model is then added as a
 * child and the children are refreshed. Cancelling changes nothing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * The action for creating a new sub package.
 * 
 */
class NewSubPackageAction extends EditPartAction {
	final CreateElementActionGroup group;

    NewSubPackageAction(CreateElementActionGroup group) {
        this.group = group;
    }

    /**
	 * @see EditPartAction#getImageDescriptor()
	 */
	@Override
	public ImageDescriptor getImageDescriptor() {
		return Images.IMAGE_NEW_PACKAGE;
	}

	/**
	 * @see EditPartAction#getText()
	 */
	@Override
	public String getText() {		
		return Messages.getString(1486);
	}

	/**
	 * @see EditPartAction#performAction()
	 */
	@Override
	public void execute() {
		SchemaEditModel model = (SchemaEditModel) editPart.getModel();
		Shell shell = UMLPlugin.getActiveWorkbenchShell();
		EPackage sPackage = ((ClassDiagramModel) model.getDiagram()).getDiagramPackage();
		// An empty selection is used when the diagram has no package.
		StructuredSelection selection = sPackage != null ? new StructuredSelection(sPackage) : new StructuredSelection();
		NewPackageWizardDialog dialog = new NewPackageWizardDialog(shell, selection, model.getModelRoot());
		// create builds the dialog's shell and contents before open shows it.
		dialog.create();
		if (dialog.open() == Window.OK) {
			EPackage pkg = dialog.getEPackage();
			if (sPackage != null) {
				sPackage.getESubpackages().add(pkg);
				// Marking the resource modified records the new subpackage as an unsaved change of
				// that resource.
				sPackage.eResource().setModified(true);
			} else {
				DiagramResourceHelper.addToSchemaResource(model, pkg);
			}
			// After the model change, the editor's model factory creates an edit model for the
			// package, which is added under the diagram model before the children are refreshed.
			model.addChild(model.getEditorContext().getModelFactory().createPackageModel(model.getModelRoot(), pkg, model));
			model.refreshChildren();
		}
	}
}
