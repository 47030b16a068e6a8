/*
 * New-file wizard for deployment diagrams saved with the .udd extension. createNewFile resolves
 * the target file and builds options that save only on user request and are not synchronized. It
 * then creates the deployment diagram edit model for the selected target and writes it to the file
 * together with the matching creation command. Page title, description and image come from
 * Messages and DiagramImages.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DeploymentDiagramWizard extends AbstractNewFileWizard {
	public DeploymentDiagramWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLDeploymentDiagram", workbench, selection);
	}

	public IFile createNewFile() {
		IFile file = resolveFile(getFileName());
		EditContext context = getDiagramContext();
		EditModelFactory2 factory = context.getEditModelFactory();
		DeploymentDiagramOptions options = DiagramOptionsFactory
				.createDeploymentDiagramOptions();
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setSynchronized(false);
		DeploymentDiagramEditModel model = factory.createDeploymentDiagram(
				getTarget(), options);

		// The file gets both the model and a creation command built for the same target; all
		// factories here come from getDiagramContext.
		return factory.createDiagramFile(model, context.getCreationCommandFactory()
				.createDeploymentDiagram(model, null, getTarget()), file,
				options, null);
	}

	public ImageDescriptor getImageDescriptor() {
		return DiagramImages.DEPLOYMENT_DIAGRAM_WIZARD;
	}

	public String getPageDescription() {
		return Messages.getString(842);
	}

	public String getPageTitle() {
		return Messages.getString(843);
	}

	public String getFileExtension() {
		return ".udd";
	}

	/**
	 * Changing these context keys changes which edit-model and command factories build the diagram
	 * in createNewFile.
	 */
	public EditContext getDiagramContext() {
		return ElementRegistry.getContext("uml2-1.0", "i");
	}

}
