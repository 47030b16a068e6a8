/*
 * Creates a new .upd diagram file in the chosen container. The edit model factory of the
 * EditContext from getDiagramType builds the model and writes the file. That context's creation
 * command factory builds the root element, with a null name, which is passed to createDiagramFile.
 * The image, title and description shown on the page come from Images and Messages.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractContainerWizardPage;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class ComponentDiagramCreationWizard extends AbstractContainerWizardPage {
	public ComponentDiagramCreationWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLComponentDiagram", workbench, selection); //$NON-NLS-1$
	}

	@Override
	public IFile createNewFile() {
		// The project is read once and reused, so the model and its root element are both created
		// against the same project.
		IProject proejct = getProject();
		IFile resource = findFile(getFileName());
		EditContext factory = getDiagramType();
		EditModelFactory2 cmalFactory = factory.getEditModelFactory();
		// These options are marked USER_SAVE and not dirty, and the same object is passed to both
		// model creation and file creation.
		ComponentDiagramOptions options = DiagramOptionsHelper
				.createComponentDiagramOptions();
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setDirty(false);
		ComponentDiagramEditModel eModel = cmalFactory
				.createComponentDiagram(proejct, options);

		return cmalFactory
				.createDiagramFile(eModel, factory.getCreationCommandFactory().createComponentDiagram(eModel,
						null, proejct), resource, options, null);
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return Images.COMPONENT_DIAGRAM;
	}
	

	@Override
	public String getPageTitle() {
		return Messages.getString(787);
	}

	@Override
	public String getPageDescription() {
		return Messages.getString(788);
	}

	@Override
	public String getFileExtension() {
		return ".upd"; //$NON-NLS-1$
	}

	@Override
	public EditContext getDiagramType() {
		// This lookup is repeated on every call; createNewFile takes both of its factories from
		// the context returned here.
		return EditorRegistry.findEditor("uml2-1.0", "h"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
