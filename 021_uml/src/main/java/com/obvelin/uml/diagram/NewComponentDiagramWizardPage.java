/*
 * Wizard page that creates a component diagram file. createNewFile takes the edit context looked
 * up from ElementRegistry, asks its edit model factory for a component edit model built from fresh
 * options, and has the factory write the file from that model and a diagram made by the context's
 * creation command factory. The remaining methods supply the page icon, its title and description
 * texts, and the ".upd" extension.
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

public class NewComponentDiagramWizardPage extends DiagramWizardPage {

	/**
	 * @param newWorkbench
	 * @param currentSelection
	 */
	public NewComponentDiagramWizardPage(IWorkbench newWorkbench, IStructuredSelection currentSelection) {
		super("UMLComponentDiagram", newWorkbench, currentSelection);
	}


	/**
	 * Create the diagram file in the selected container with the selected file name.
	 * 
	 * @return the created file
	 */
	public IFile createNewFile() {
		IProject project = getProject();
		// The target file is found by the entered file name alone, while the project comes from
		// the page.
		IFile newFile = getFileByName(getFileName());

		EditContext editContext = getDiagramType();
		EditModelFactory2 factory = editContext.getEditModelFactory();
		ComponentDiagramOptions options = DiagramOptionsHelper.createComponentOptions();
		// The options are set to CREATED_SAVE and not enabled before the edit model is built from
		// them, and the same options object is passed again when the file is written.
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setEnabled(false);
		ComponentDiagramEditModel editModel = factory.createComponentDiagram(project, options);
		// Create the edit part of the diagram and save it with the edit model.
		return factory.createDiagramFile(editModel, editContext.getCreationCommandFactory().createComponentDiagram(editModel, null, project),
				newFile, options, null);
	}

	public ImageDescriptor getImageDescriptor() {
		return DiagramImages.COMPONENT_DIAGRAM_ICON;
	}

	public String getPageDescription() {
		return Messages.getMessage(787);
	}

	public String getPageTitle() {
		return Messages.getMessage(788);
	}

	public String getFileExtension() {
		return ".upd";
	}

	public EditContext getDiagramType() {
		return ElementRegistry.lookup("uml2-1.0", "h");
	}
}
