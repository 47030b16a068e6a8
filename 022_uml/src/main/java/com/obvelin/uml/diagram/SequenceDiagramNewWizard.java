/*
 * A new-file wizard page for sequence diagrams. It supplies the page image, title and description,
 * the .usd extension and the editor entry. createNewFile builds the diagram with that entry's edit
 * model factory and writes it to the file named on the page.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class SequenceDiagramNewWizard extends AbstractContainerWizardPage {
	
	/**
	 * Constructs a new instance.
	 * 
	 * @param workbench
	 *            The workbench.
	 * @param selection
	 *            The current selection.
	 */
	public SequenceDiagramNewWizard(IWorkbench workbench, IStructuredSelection selection) {
		super("UMLSequenceDiagram", workbench, selection); //$NON-NLS-1$
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return DiagramImages.sequenceDiagramWizard;
	}

	@Override
	public String getPageDescription() {
		return Messages.getMessage(344);
	}

	@Override
	public String getPageTitle() {
		return Messages.getMessage(343);
	}

	@Override
	public String getFileExtension() {
		return ".usd"; //$NON-NLS-1$
	}

	@Override
	public IFile createNewFile() {
		// The diagram is created in the selected project, and createDiagramFile writes it into the
		// file that findFile returns for the entered name.
		IProject project = getProject();
		IFile file = findFile(getFileName());
		SequenceDiagramOptions diagramOptions = DiagramOptionsFactory.newSequenceOptions();
		// Diagrams made here are saved at creation, and the wizard clears the to-be-filled flag.
		diagramOptions.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		diagramOptions.setDirty(false);
		// The registry entry supplies both factories: the edit model factory builds the diagram
		// and writes the file, and the creation command factory builds the holder passed to
		// createDiagramFile.
		EditContext entry = getDiagramType();
		EditModelFactory2 configuration = entry.getEditModelFactory();
		SequenceDiagramEditModel diagram = configuration.createSequenceDiagram(project, diagramOptions);
		// The holder is created from the new diagram, so the diagram must exist first; no progress
		// monitor is passed.
		return configuration.createDiagramFile(diagram, entry.getCreationCommandFactory().createSequenceDiagram(diagram, null, project), file, diagramOptions, null);
	}

	@Override
	public EditContext getDiagramType() {
		return EditorRegistry.findEditor("uml2-1.0", "b"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
