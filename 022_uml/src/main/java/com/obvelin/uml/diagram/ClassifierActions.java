package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.uml.Namespace;

/**
 * Toolbar actions for classifier parts. Each action reads editPart's model at run time and
 * requires it to be a ClassifierEditModel.
 */
public abstract class ClassifierActions extends EditPart2 {

	public ToolbarAction createPropertyAction() {
		return new ToolbarAction() {

			@Override
			public void doRun() {
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				// The command returned by the edit services is executed directly.
				EditionExtensionRegistry.getEditServices().createProperty(UMLPlugin.getActiveWorkbenchShell(), model).execute();
			}

			@Override
			public String getActionText() {
				return Messages.getMessage(1401);
			}

			@Override
			public ImageDescriptor getActionImage() {
				return DiagramImages.propertyPublicIcon;
			}
		};
	}


	public ToolbarAction createMethodAction() {
		return new ToolbarAction() {

			@Override
			public void doRun() {
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				EditionExtensionRegistry.getEditServices().createMethod(UMLPlugin.getActiveWorkbenchShell(), model, null, true).execute();
			}

			@Override
			public String getActionText() {
				return Messages.getMessage(1403);
			}

			@Override
			public ImageDescriptor getActionImage() {
				return DiagramImages.methodPublicIcon;
			}
		};
	}


	public ToolbarAction createInterfaceAction() {
		return new ToolbarAction() {

			@Override
			public void doRun() {
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				// The model's layout must be a ClassifierEditSynchronizer; its package fragment
				// selects the package the wizard starts in.
				ClassifierEditSynchronizer synchronizer = (ClassifierEditSynchronizer) model.getLayout();
				IStructuredSelection selection = PackageSelectionUtil.findPackageSelection(model, synchronizer.getPackageFragment());
				ElementCreationWizard wizard = ElementCreationWizard.createInterfaceWizard(UMLPlugin.getActiveWorkbenchShell(), selection, model.getProject(),
					(Namespace) model.getSourceObject());
				// create() comes before both configure calls and open() comes last; the class and
				// enum wizards follow the same sequence.
				wizard.create();
				wizard.configure(true, false);
				wizard.configure(synchronizer.getJavaType(), false);
				wizard.open();
			}

			@Override
			public String getActionText() {
				return Messages.getMessage(1404);
			}

			@Override
			public ImageDescriptor getActionImage() {
				return DiagramImages.newInterfaceTool;
			}

		};
	}


	public ToolbarAction createClassAction() {
		return new ToolbarAction() {

			@Override
			public void doRun() {
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				ClassifierEditSynchronizer synchronizer = (ClassifierEditSynchronizer) model.getLayout();
				IStructuredSelection selection = PackageSelectionUtil.findPackageSelection(model, synchronizer.getPackageFragment());
				ElementCreationWizard wizard = ElementCreationWizard.createClassWizard(UMLPlugin.getActiveWorkbenchShell(), selection, model.getProject(),
					(Namespace) model.getSourceObject());
				wizard.create();
				wizard.configure(true, false);
				wizard.configure(synchronizer.getJavaType(), false);
				wizard.open();
			}

			@Override
			public String getActionText() {
				return Messages.getMessage(1406);
			}

			@Override
			public ImageDescriptor getActionImage() {
				return DiagramImages.newClassTool;
			}
		};
	}
 
	public ToolbarAction createEnumAction() {
		return new ToolbarAction() {

			@Override
			public void doRun() {
				ClassifierEditModel model = (ClassifierEditModel) editPart.getModel();
				ClassifierEditSynchronizer synchronizer = (ClassifierEditSynchronizer) model.getLayout();
				IStructuredSelection selection = PackageSelectionUtil.findPackageSelection(model, synchronizer.getPackageFragment());
				ElementCreationWizard wizard = ElementCreationWizard.createEnumWizard(UMLPlugin.getActiveWorkbenchShell(), selection, model.getProject(),
					(Namespace) model.getSourceObject());
				wizard.create();
				wizard.configure(true, false);
				wizard.configure(synchronizer.getJavaType(), false);
				wizard.open();
			}

			@Override
			public String getActionText() {
				return Messages.getMessage(1416);
			}

			@Override
			public ImageDescriptor getActionImage() {
				return DiagramImages.newEnumTool;
			}

		};
	}

}
