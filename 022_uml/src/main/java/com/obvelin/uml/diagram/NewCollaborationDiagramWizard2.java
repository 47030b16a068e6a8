/*
 * Wizard page that creates a collaboration diagram file with the ".uld" extension. createNewFile
 * resolves the target file from the entered name and takes the edit-model factory from the editor
 * that getDiagramType finds. It then builds options marked CREATED_SAVE and not dirty, creates the
 * root model and its creation command, and hands all of these to the factory to write the file.
 * The page's title, description and image come from message ids and the diagram image registry.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewCollaborationDiagramWizard2 extends AbstractContainerWizardPage {

	public NewCollaborationDiagramWizard2(IWorkbench workbench, IStructuredSelection sel) {
		super("UMLCollaborationDiagram", workbench, sel);
	}

	@Override
	public IFile createNewFile() {
		IFile file = findFile(getFileName());
		EditContext type = getDiagramType();
		EditModelFactory2 factory = type.getEditModelFactory();

		CollaborationDiagramOptions options2 = DiagramOptionsFactory
				.newCollaborationOptions();
		// The options are set before the root model is created because the same options object is
		// passed to both createCollaborationDiagram and createDiagramFile.
		options2.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options2.setDirty(false);

		CollaborationDiagramEditModel rootModel = factory
				.createCollaborationDiagram(getProject(), options2);
		return factory.createDiagramFile(rootModel, type.getCreationCommandFactory()
				.createCollaborationDiagram(rootModel, null, getProject()), file, options2, null);
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return DiagramImages.collaborationDiagramWizard;
	}

	@Override
	public String getPageDescription() {
		return Messages.getMessage(579);
	}

	@Override
	public String getPageTitle() {
		return Messages.getMessage(580);
	}

	@Override
	public String getFileExtension() {
		return ".uld";
	}

	@Override
	public EditContext getDiagramType() {
		return EditorRegistry.findEditor("uml2-1.0", "e");
	}
}
