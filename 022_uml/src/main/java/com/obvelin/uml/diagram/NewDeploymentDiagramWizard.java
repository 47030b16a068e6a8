/*
 * Wizard page that creates a deployment diagram file with the ".edd" extension inside an EMF
 * package, and gives the base wizard page its title, description and image. createNewFile creates
 * a package first when none is selected. It then writes the file with fresh deployment options
 * marked as created and not dirty.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewDeploymentDiagramWizard extends AbstractEPackageWizardPage {

	public NewDeploymentDiagramWizard(IWorkbench aWorkbench, IStructuredSelection selection) {
		super(aWorkbench, "EMFDeploymentDiagram", selection);

	}

	@Override
	public String getPageDescription() {
		return Messages.getMessage(861);
	}

	@Override
	public String getFileExtension() {
		return ".edd"; //$NON-NLS-1$
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return DiagramImages.deploymentDiagramWizard;
	}

	@Override
	public String getPageTitle() {
		return Messages.getMessage(860);
	}

	@Override
	public EditContext getDiagramType() {
		// Looked up from the editor registry on each call. createNewFile passes the result to the
		// file helper.
		return EditorRegistry.findEditor("emf-1.0", "i");
	}

	@Override
	public IFile createNewFile() {
		if (selectedPackage == null)
			createPackage();
		DeploymentDiagramOptions options = DiagramOptionsFactory.newDeploymentOptions();
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDirty(false);
		return DiagramResourceHelper.createDeploymentDiagramFile(getDiagramType(), selectedPackage, getProject(), getEcoreFile(), options, UMLPlugin.PROGRESS_MONITOR);
	}

}
