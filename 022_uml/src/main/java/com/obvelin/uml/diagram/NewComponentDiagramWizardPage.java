/*
 * Wizard page that creates a component diagram file. It finds the diagram's edit context in the
 * editor registry, builds an edit model and an edit part for the chosen project, and has the edit
 * model factory write them into the new file. The other overrides give the page image, its texts
 * and the .upd extension.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard page to create a new component diagram.
 */
public class NewComponentDiagramWizardPage extends AbstractContainerWizardPage {
	/**
	 * Constructor for NewComponentDiagramWizardPage.
	 * 
	 * @param workbench
	 * @param selection
	 */
	public NewComponentDiagramWizardPage(IWorkbench workbench,
			IStructuredSelection selection) {
		super("UMLComponentDiagram", workbench, selection);
	}

	/**
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#createNewFile()
	 */
	@Override
	public IFile createNewFile() {
		IProject project = getProject();
		IFile addTo = createFileHandle(getFileName());
		// The edit context is looked up again on each call to getDiagramType; it supplies both the
		// edit model factory and the creation factory used below.
		EditContext context = getDiagramType();
		EditModelFactory2 editModelFactory = context.getEditModelFactory();
		ComponentDiagramOptions options = DiagramOptionsFactory
				.newComponentOptions();
		// The options are set to created-save with automatic layout off before the edit model is
		// built from them.
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setAutoLayout(false);
		ComponentDiagramEditModel ddm = editModelFactory
				.createComponentDiagram(project, options);
		ComponentDiagramCreationFactory factory = context
				.getCreationFactory();
		ComponentDiagramEditPart2 editPart = factory
				.createComponentDiagram(ddm, null, project);
		// The handle from createFileHandle is passed in, and the file that createDiagramFile
		// returns is what the wizard gets back.
		IFile diagram = editModelFactory.createDiagramFile(ddm, editPart,
				addTo, options, null);
		return diagram;
	}

	/**
	 * @see AbstractContainerWizardPage#getImageDescriptor()
	 */
	@Override
	public ImageDescriptor getImageDescriptor() {
		return DiagramImages.componentDiagramWizard;
	}

	/**
	 * @see AbstractContainerWizardPage#getWizardDescription()
	 */
	@Override
	public String getWizardDescription() {
		return Messages.getMessage(787);
	}

	/**
	 * @see AbstractContainerWizardPage#getPageTitle()
	 */
	@Override
	public String getPageTitle() {
		return Messages.getMessage(788);
	}

	/**
	 * @see AbstractContainerWizardPage#getDiagramExtension()
	 */
	@Override
	public String getDiagramExtension() {
		return ".upd"; //$NON-NLS-1$
	}

	/**
	 * @see AbstractContainerWizardPage#getDiagramType()
	 */
	@Override
	public EditContext getDiagramType() {
		return EditorRegistry.findEditor("uml2-1.0", "h");
	}

}
