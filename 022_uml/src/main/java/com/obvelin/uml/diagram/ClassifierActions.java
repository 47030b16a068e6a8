/*
 * Supplies five menu action factories for a classifier on the diagram. Two of them open member
 * dialogs (field and method) from the diagram type registry. The other three open element creation
 * wizards (interface, class and enum) with the classifier's Java type as the enclosing type. Each
 * factory builds a new anonymous ActionItem, whose perform reads editPart's model, so editPart
 * must be set before perform runs. Labels come from Messages by number and icons from
 * DiagramImages.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;

public abstract class ClassifierActions extends LazyItems {

	public ActionItem createPropertyAction() {
		return new ActionItem() {

			@Override
			public void perform() {
				// The cast requires editPart's model to be a ClassifierEditModel; any other model
				// makes perform throw ClassCastException before any dialog opens.
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				// The dialog from the diagram type registry is opened directly.
				DiagramNameHelper.getDiagramTypeRegistry().createFieldDialog(UMLPlugin.getActiveWorkbenchShell(), model, null).openDialog();
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1401);
			}

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.propertyPublicIcon;
			}
		};
	}


	/**
	 * Same shape as createPropertyAction, but the registry's method dialog also receives a true
	 * flag after the null argument, passed through unchanged.
	 */
	public ActionItem createMethodAction() {
		return new ActionItem() {

			@Override
			public void perform() {
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				DiagramNameHelper.getDiagramTypeRegistry().createMethodDialog(UMLPlugin.getActiveWorkbenchShell(), model, null, true).openDialog();
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1403);
			}

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.methodPublicIcon;
			}
		};
	}


	/**
	 * Before the wizard is built, perform collects three inputs. These are the model's layout,
	 * which must be a ClassifierEditSynchronizer, a package selection computed from the model and
	 * the synchronizer's package fragment, and the model's source object cast to a UML Namespace.
	 */
	public ActionItem createInterfaceAction() {
		return new ActionItem() {

			@Override
			public void perform() {
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				ClassifierEditSynchronizer synchronizer = (ClassifierEditSynchronizer) model.getLayout();
				IStructuredSelection selection = PackageSelectionUtil.findPackageSelection(model, synchronizer.getPackageFragment());
				ElementCreationWizard wizard = ElementCreationWizard.createInterfaceWizard(UMLPlugin.getActiveWorkbenchShell(), selection, model.getProject(),
					(Namespace) model.getSourceObject());
				// create() comes before both setEnclosing calls and open() comes last; the class and
				// enum wizards follow the same sequence.
				wizard.create();
				// The enclosing-type choice is switched on and then set to the synchronizer's Java
				// type, both calls with false as their second argument, before open shows the
				// wizard.
				wizard.setEnclosingTypeSelection(true, false);
				wizard.setEnclosingType(synchronizer.getJavaType(), false);
				wizard.open();
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1404);
			}

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.newInterfaceTool;
			}

		};
	}


	/**
	 * Identical to createInterfaceAction except for the wizard factory, label and icon, so a
	 * change to the wizard sequence belongs in all three creation actions.
	 */
	public ActionItem createClassAction() {
		return new ActionItem() {

			@Override
			public void perform() {
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				ClassifierEditSynchronizer synchronizer = (ClassifierEditSynchronizer) model.getLayout();
				IStructuredSelection selection = PackageSelectionUtil.findPackageSelection(model, synchronizer.getPackageFragment());
				ElementCreationWizard wizard = ElementCreationWizard.createClassWizard(UMLPlugin.getActiveWorkbenchShell(), selection, model.getProject(),
					(Namespace) model.getSourceObject());
				wizard.create();
				wizard.setEnclosingTypeSelection(true, false);
				wizard.setEnclosingType(synchronizer.getJavaType(), false);
				wizard.open();
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1406);
			}

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.newClassTool;
			}
		};
	}
 
	/**
	 * Enum variant of the same sequence, differing only in createEnumWizard, its label number and
	 * its icon.
	 */
	public ActionItem createEnumAction() {
		return new ActionItem() {

			@Override
			public void perform() {
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				ClassifierEditSynchronizer synchronizer = (ClassifierEditSynchronizer) model.getLayout();
				IStructuredSelection selection = PackageSelectionUtil.findPackageSelection(model, synchronizer.getPackageFragment());
				ElementCreationWizard wizard = ElementCreationWizard.createEnumWizard(UMLPlugin.getActiveWorkbenchShell(), selection, model.getProject(),
					(Namespace) model.getSourceObject());
				wizard.create();
				wizard.setEnclosingTypeSelection(true, false);
				wizard.setEnclosingType(synchronizer.getJavaType(), false);
				wizard.open();
			}

			@Override
			public String getLabel() {
				return Messages.getMessage(1416);
			}

			@Override
			public ImageDescriptor getImageDescriptor() {
				return DiagramImages.newEnumTool;
			}

		};
	}

}
