/*
 * Creates a new .uld diagram file in the chosen container. The EditContext returned by
 * getDiagramType provides two factories: an edit model factory that builds the model and writes
 * the file, and a creation command factory that builds the root element in between. The image,
 * title and description shown on the page come from Images and Messages.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractContainerWizardPage;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class CollaborationDiagramCreationWizard extends
		AbstractContainerWizardPage {
	public CollaborationDiagramCreationWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLCollaborationDiagram", workbench, selection); //$NON-NLS-1$
	}

	@Override
	public IFile createNewFile() {
		// A single options object, set to USER_SAVE and not dirty, is shared by model creation and
		// createDiagramFile. The root element is created with a null name against the same
		// project.
		IFile resource = findFile(getFileName());
		EditContext factory = getDiagramType();
		EditModelFactory2 cmalFactory = factory.getEditModelFactory();
		CollaborationDiagramOptions options = DiagramOptionsHelper
				.createCollaborationDiagramOptions();
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setDirty(false);
		CollaborationDiagramEditModel model = cmalFactory
				.createCollaborationDiagram(getProject(), options);
		return cmalFactory.createDiagramFile(model, factory.getCreationCommandFactory()
				.createCollaborationDiagram(model, null, getProject()), resource, options, null);
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return Images.COLLABORATION_DIAGRAM;
	}

	@Override
	public String getPageTitle() {
		return Messages.getString(579);
	}

	@Override
	public String getPageDescription() {
		return Messages.getString(580);
	}

	@Override
	public String getFileExtension() {
		return ".uld"; //$NON-NLS-1$
	}

	@Override
	public EditContext getDiagramType() {
		// The context is resolved on every call, and createNewFile takes both of its factories
		// from the returned context.
		return EditorRegistry.findEditor("uml2-1.0", "e"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
