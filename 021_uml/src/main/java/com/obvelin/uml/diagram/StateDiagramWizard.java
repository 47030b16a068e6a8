/*
 * New-file wizard for state diagrams. createNewFile builds unsynchronised options and gets the
 * edit model factory from the editor context. It then creates the root diagram and an editor over
 * it, and the factory writes the target file.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class StateDiagramWizard extends AbstractNewFileWizard {

	public StateDiagramWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLStateDiagram", workbench, selection);
	}

	@Override
	public IFile createNewFile() {
		IProject project = getSelectedProject();
		IFile file = getTargetFile(getFileName());
		
		// The options are set before the root model is created from them: save on creation, with
		// synchronisation turned off.
		StateDiagramOptions options = DiagramOptionsFactory.createStateDiagramOptions();
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setSynchronized(false);

		EditContext context = getDiagramType();
		EditModelFactory2 factory = context.getEditModelFactory();
		StateDiagramEditModel root = factory.createStateDiagram(project, options);
		// The editor is given a null name, together with the new root, the project and the same
		// context.
		StateMachineEditor editor = new StateMachineEditor(root, (String) null,
				project, context);

		return factory.createFile(root, editor, file, options, null);
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return ImageRegistry.NEW_STATE_DIAGRAM;
	}

	@Override
	public String getPageDescription() {
		return Messages.getString(685);
	}

	@Override
	public String getPageTitle() {
		return Messages.getString(684);
	}

	@Override
	public String getFileExtension() {
		// The extension includes its leading dot.
		return ".utd";
	}

	public EditContext getDiagramType() {
		// Looked up in the registry on each call, so createNewFile uses whatever context the
		// registry returns at that moment.
		return EditorRegistry.findEditor("uml2-1.0", "d");
	}
}
