/*
 * Creates a new .udd diagram file in the chosen container. The edit model factory of the
 * EditContext from getDiagramType builds the model and writes the file. That context's creation
 * command factory builds the root element, with a null name, against the page's project. The
 * image, title and description shown on the page come from Images and Messages.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractContainerWizardPage;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DeploymentDiagramCreationWizard extends AbstractContainerWizardPage {
	public DeploymentDiagramCreationWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLDeploymentDiagram", workbench, selection); //$NON-NLS-1$
	}

	@Override
	public IFile createNewFile() {
		// The target file is resolved from the current file name before any model work starts. The
		// options are set to USER_SAVE and not dirty, and the same object goes to both model
		// creation and file creation.
		IFile resource = findFile(getFileName());
		EditContext factory = getDiagramType();
		EditModelFactory2 cmalFactory = factory.getEditModelFactory();
		DeploymentDiagramOptions options = DiagramOptionsHelper
				.createDeploymentDiagramOptions();
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setDirty(false);
		DeploymentDiagramEditModel eModel = cmalFactory
				.createDeploymentDiagram(getProject(), options);
		return cmalFactory
				.createDiagramFile(eModel, factory.getCreationCommandFactory().createDeploymentDiagram(eModel,
						null, getProject()), resource, options, null);
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return Images.DEPLOYMENT_DIAGRAM;
	}

	@Override
	public String getPageTitle() {
		return Messages.getString(842);
	}

	@Override
	public String getPageDescription() {
		return Messages.getString(843);
	}

	@Override
	public String getFileExtension() {
		return ".udd"; //$NON-NLS-1$
	}

	@Override
	public EditContext getDiagramType() {
		// The context is looked up afresh on each call; both factories used by createNewFile come
		// from it.
		return EditorRegistry.findEditor("uml2-1.0", "i"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
