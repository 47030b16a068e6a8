/*
 * Builds and saves a new diagram file in the chosen container, with the .uad extension. The page
 * supplies its image, title and description, and an EditContext looked up in EditorRegistry.
 * createNewFile takes two factories from that context. Its edit model factory creates the model
 * and writes the file. Its creation command factory builds the root element in between. The target
 * file comes from findFile applied to the page's file name, and the model is created against the
 * page's project.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractContainerWizardPage;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.StereotypeHelperMarker;
import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class ActivityDiagramCreationWizard extends AbstractContainerWizardPage {
	public ActivityDiagramCreationWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLActivityDiagram", workbench, selection); //$NON-NLS-1$
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return Images.ACTIVITY_DIAGRAM;
	}

	@Override
	public String getPageTitle() {
		return Messages.getString(516);
	}

	@Override
	public String getPageDescription() {
		return Messages.getString(760);
	}

	@Override
	public String getFileExtension() {
		return ".uad"; //$NON-NLS-1$
	}

	@Override
	public EditContext getDiagramType() {
		// The context is looked up again on every call rather than cached. createNewFile takes
		// both its model factory and its creation command factory from the returned context.
		return EditorRegistry.findEditor("uml2-1.0", "f"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Create a new activity diagram with the new model wizard.
	 */
	@Override
	public IFile createNewFile() {
		// The same options object, set to USER_SAVE and not dirty, is passed both to model
		// creation and to createDiagramFile, so the model and the written file get the same
		// settings.
		IFile resource = findFile(getFileName());
		EditContext factory = getDiagramType();
		EditModelFactory2 malFactory = factory.getEditModelFactory();
		ActivityDiagramOptions options = DiagramOptionsFactory
				.newActivityOptions();
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setDirty(false);
		ActivityDiagramEditModel model = malFactory.createActivityDiagram(
				getProject(), options);
		// The root node has a null name and comes from the model type's creation command factory.
		StereotypeHelperMarker eModel = factory.getCreationCommandFactory().createActivityDiagram(
				model, (String) null, getProject());
		return malFactory.createDiagramFile(model, eModel, resource, options, null);
	}
}
