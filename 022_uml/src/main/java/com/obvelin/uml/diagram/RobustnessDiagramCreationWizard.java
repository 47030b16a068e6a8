package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Provides a wizard page to create a new robustness diagram file.
 */
public class RobustnessDiagramCreationWizard extends AbstractContainerWizardPage {

	/**
	 * Creates a new RobustnessDiagramCreationWizard.
	 * 
	 * @param workbench -
	 *            the workbench
	 * @param selection -
	 *            the selection from which to determine the file location
	 */
	public RobustnessDiagramCreationWizard(IWorkbench workbench,
			IStructuredSelection selection) {

		// Page name for this wizard page.
		super("UMLRobustnessDiagram", workbench, selection);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractContainerWizardPage#createNewFile()
	 */
	public IFile createNewFile() {
		
		IProject project = getProject();
		// File handle for the name entered on the page.
		IFile file = findFile(getFileName());
		
		// create options
		RobustnessDiagramOptions options = 
			DiagramOptionsFactory.newRobustnessOptions();
		// The new diagram file is written at creation, and auto layout is off so no layout is
		// applied.
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDirty(false);

		// initialize edit model
		EditContext context = getDiagramType();
		// The edit context picked by getDiagramType supplies both the edit model factory and the
		// stereotype helper, so they stay consistent.
		EditModelFactory2 factory = context.getEditModelFactory();
		RobustnessDiagramEditModel diagramModel = 
			factory.createRobustnessDiagram(project, options);

		// load from stereotype
		CreationCommandFactory helper = context.getCreationCommandFactory();
		// The stereotype model is prepared against the new diagram model and handed to
		// createDiagramFile together with it.
		StereotypeHelperMarker stModel = 
			helper.createRobustnessDiagram(diagramModel, null, project);
		
		// create diagram file
		return factory.createDiagramFile(
			diagramModel, stModel, file, options, null);	
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractContainerWizardPage#getDiagramImageDescriptor()
	 */
	public ImageDescriptor getPageImageDescriptor() {

		return DiagramImages.robustnessDiagramWizard;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractContainerWizardPage#getDiagramDescription()
	 */
	public String getPageDescription() {

		return Messages.getMessage(1104);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractContainerWizardPage#getPageTitle()
	 */
	public String getPageTitle() {
		
		return Messages.getMessage(1105);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractContainerWizardPage#getDiagramFileExtension()
	 */
	public String getFileExtension() {
		
		// The extension includes the leading dot.
		return ".urd";
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see AbstractContainerWizardPage#getDiagramType()
	 */
	public EditContext getDiagramType() {
		
		// Editor registered under these two keys.
		return EditorRegistry.findEditor(
			"uml2-1.0", "k");
	}
}
