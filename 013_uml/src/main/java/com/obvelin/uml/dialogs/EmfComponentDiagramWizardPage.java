package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard page for an EMF component diagram, saved with the ".epd" extension.
 */
public class EmfComponentDiagramWizardPage extends AbstractDiagramWizardPage {

	public EmfComponentDiagramWizardPage(IWorkbench workbench,
			IStructuredSelection selection) {
		super(workbench, "EMFComponentDiagram", selection); //$NON-NLS-1$
	}

	@Override
	protected String getTitleText() {
		return Messages.getString(789);
	}

	@Override
	protected String getDiagramFileExtension() {
		return ".epd"; //$NON-NLS-1$
	}

	@Override
	protected ImageDescriptor getImageDescriptor() {
		return Images.EMF_COMPONENT_DIAGRAM_WIZARD;
	}

	@Override
	protected String getPageDescription() {
		return Messages.getString(790);
	}

	@Override
	protected EditContext getModelType() {
		return DiagramTypeRegistry.find("emf-1.0", "h"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public IFile createNewFile() {
		// createEPackageFile sets selectedPackage, so the new model must exist before the diagram
		// file refers to it.
		if (selectedPackage == null)
			createEPackageFile();

		// Only the save option and layout are set here; no flags or profile name, unlike the class
		// diagram page.
		ComponentDiagramOptions options = DiagramOptionsHelper
				.createComponentDiagramOptions();
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDefaultLayout(false);

		return DiagramResourceHelper.createComponentDiagramFile(getModelType(),
				selectedPackage, getProject(), getModelFile(), options,
				UMLPlugin.PROGRESS_MONITOR);
	}
}
