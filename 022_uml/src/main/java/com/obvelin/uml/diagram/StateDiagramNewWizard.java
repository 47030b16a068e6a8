/*
 * Wizard page that creates a new state diagram file with the .utd extension. createNewFile builds
 * save options, a state diagram and a state machine code model through the edit model factory of
 * the editor that EditorRegistry returns, then writes them to the chosen file. The remaining
 * overrides supply the page's image, title, description and editor lookup.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class StateDiagramNewWizard extends AbstractContainerWizardPage {

	public StateDiagramNewWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLStateDiagram", workbench, selection);
	}

	@Override
	public IFile createNewFile() {
		IProject project = getProject();
		IFile file = findFile(getFileName());
		StateDiagramOptions options = DiagramOptionsFactory.newStateOptions();
		// The new file is saved on creation, and the wizard clears the to-be-filled flag.
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDirty(false);
		// The same editor entry supplies the factory and is passed to the state machine model.
		EditContext dt = getDiagramType();
		EditModelFactory2 factory = dt.getEditModelFactory();
		StateDiagramEditModel diag = factory.createStateDiagram(project,
				options);
		// The cast makes the null argument select the constructor that takes a String.
		StateMachineCodeEditModel machine = new StateMachineCodeEditModel(diag,
				(String) null, project, dt);
		return factory.createDiagramFile(diag, machine, file, options, null);
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return DiagramImages.statechartDiagramWizard;
	}

	@Override
	public String getPageDescription() {
		return Messages.getMessage(685);
	}

	@Override
	public String getPageTitle() {
		return Messages.getMessage(684);
	}

	@Override
	public String getFileExtension() {
		return ".utd";
	}

	@Override
	public EditContext getDiagramType() {
		return EditorRegistry.findEditor("uml2-1.0", "d");
	}
}
