/*
 * Wizard page that creates a new object diagram file with the .uod extension in the chosen
 * project.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewObjectDiagramFileWizard extends AbstractContainerWizardPage {

	public NewObjectDiagramFileWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLObjectDiagram", workbench, selection);
	}

	/**
	 * The options are marked as a freshly created save and not dirty before they are used. The
	 * edit context from getDiagramType supplies both factories: the edit-model factory builds the
	 * diagram model, and the creation-command factory builds its stereotype helper. The edit-model
	 * factory then writes the diagram, helper and options into the file found for the entered
	 * name.
	 */
	@Override
	public IFile createNewFile() {
		IProject project = this.getProject();
		IFile file = findFile(getFileName());
		ObjectDiagramOptions options = DiagramOptionsFactory.newObjectOptions();
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDirty(false);
		EditContext classFactory = getDiagramType();
		EditModelFactory2 editModelFactory = classFactory.getEditModelFactory();
		ObjectDiagramEditModel diagram = editModelFactory
				.createObjectDiagram(project, options);
		CreationCommandFactory stereotypeFactory = classFactory
				.getCreationCommandFactory();
		StereotypeHelperMarker helper = stereotypeFactory.createObjectDiagram(
				diagram, null, project);
		return editModelFactory.createDiagramFile(diagram, helper, file,
				options, null);
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return DiagramImages.objectDiagramWizard;
	}

	@Override
	public String getPageDescription() {
		return Messages.getMessage(470);
	}

	@Override
	public String getPageTitle() {
		return Messages.getMessage(469);
	}

	@Override
	public String getFileExtension() {
		return ".uod";
	}

	/**
	 * Looks up the edit context registered under these two keys; createNewFile depends on it being
	 * found.
	 */
	@Override
	public EditContext getDiagramType() {
		return EditorRegistry.findEditor(
				"uml2-1.0", "g");
	}
}
