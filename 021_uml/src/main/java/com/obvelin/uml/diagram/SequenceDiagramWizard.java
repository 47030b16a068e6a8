/*
 * New-file wizard for sequence diagrams. It supplies page text, icon and the .usd extension, and
 * builds the file through the edit context for "uml2-1.0"/"b". createNewFile makes user-save
 * options that are not dirty and has the context's model factory create the diagram model. It then
 * gets a creation command for that model and passes model, command, target file and options to
 * createDiagramFile.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * The wizard for creating Sequence diagram.
 */
public class SequenceDiagramWizard extends AbstractNewFileWizard {

	/**
	 * The constructor
	 * 
	 * @param window
	 * 
	 * @param selection
	 */
	public SequenceDiagramWizard(IWorkbench window,
			IStructuredSelection selection) {
		super("UMLSequenceDiagram", window, selection);
	}

	/**
	 * returns the image for this wizard
	 */
	public ImageDescriptor getImageDescriptor() {
		return UMLImages.SEQUENCE_DIAGRAM;
	}

	public String getPageDescription() {
		return Messages.getString(344);
	}

	public String getPageTitle() {
		return Messages.getString(343);
	}

	public String getFileExtension() {
		return ".usd";
	}

	public IFile createNewFile() {
		IProject project = getProject();

		IFile file = getFile(getFileName());

		SequenceDiagramOptions result = DiagramOptionsHelper.createSequenceDiagramOptions();
		result.setSaveOption(DiagramSaveOption.USER_SAVE);
		result.setDirty(false);

		// The one context supplies both the model factory and the creation command factory used
		// below.
		EditContext context = getDiagramFactory();
		EditModelFactory2 factory2 = context.getEditModelFactory();
		SequenceDiagramEditModel model = factory2.createSequenceDiagram(project, result);

		return factory2.createDiagramFile(model, context.getCreationCommandFactory().createSequenceDiagram(model, null, project), file,
				result, null);
	}

	public EditContext getDiagramFactory() {
		return ElementRegistry.getEditContext("uml2-1.0", "b");
	}

}
