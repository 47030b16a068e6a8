package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewObjectDiagramWizard extends AbstractDiagramWizardPage {

	public NewObjectDiagramWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super(workbench, "EMFObjectDiagram", selection);
	}

	@Override
	protected String getPageTitle() {
		return Messages.getString(783);
	}

	@Override
	protected String getDiagramExtension() {
		// New object diagram files are given this extension.
		return ".eod";
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return Images.OBJECT_DIAGRAM_WIZARD_IMAGE;
	}

	@Override
	protected String getPageDescription() {
		return Messages.getString(782);
	}

	@Override
	protected EditContext getModelType() {
		return DiagramTypeRegistry
				.getModelType("emf-1.0", "g");
	}

	@Override
	public IFile createNewFile() {
		// When no package was selected, a package file is created first, before the diagram file.
		if (selectedPackage == null) {
			createEPackageFile();
		}
		ObjectDiagramOptions options = DiagramOptionsHelper
				.createObjectDiagramOptions();
		// The new diagram's options use the default save option and start in a clean state.
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setDirty(false);
		// This uses the same model type that getModelType reports to the wizard.
		return DiagramResourceHelper.createObjectDiagramFile(getModelType(),
				selectedPackage, getDiagramName(), getModelFile(), options,
				UMLPlugin.DEFAULT_MONITOR);
	}

}
