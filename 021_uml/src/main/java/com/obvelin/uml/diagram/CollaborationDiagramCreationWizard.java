/*
 * Creates a new collaboration diagram file for the wizard's chosen file name and parent element.
 * createNewFile gets the edit context from getDiagramType and uses that context's edit-model
 * factory to build the diagram model. It then has the same factory write the model to the file,
 * along with a creation command from the same context. The other methods supply the page image,
 * title, description and the ".uld" extension.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * A wizard for creating Collaboration diagrams.
 * 
 */
public class CollaborationDiagramCreationWizard extends DiagramWizardPage {

	/**
	 * Constructor for CollaborationDiagramCreationWizard.
	 * 
	 * @param a_Workbench
	 * @param a_Selection
	 */
	public CollaborationDiagramCreationWizard(IWorkbench a_Workbench, IStructuredSelection a_Selection) {
		super("UMLCollaborationDiagram", a_Workbench, a_Selection);
	}

	/**
	 * Create a new Collaboration diagram file.
	 * 
	 * @return <code>IFile</code>
	 */
	public IFile createNewFile() {
		IFile file = getFileHandle(getFileName());
		// The model factory and the creation command factory both come from this one context
		// object, so both belong to the context that getDiagramType looks up.
		EditContext adapter = getDiagramType();
		EditModelFactory2 factory = adapter.getEditModelFactory();
		CollaborationDiagramOptions options = DiagramOptionsHelper.createCollaborationOptions();
		// The options are set to USER_SAVE and cleared of the modified flag before the model is
		// built, so the model receives them already in that state.
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setModified(false);
		CollaborationDiagramEditModel editModel = factory.createCollaborationDiagram(getParentElement(), options);
		// The same edit model and options object go to both the creation command and
		// createDiagramFile, so the written file matches the options set above.
		return factory.createDiagramFile(editModel, adapter.getCreationCommandFactory().createCollaborationDiagram(editModel, null, getParentElement()), file, options, null);
	}

	/**
	 * @see DiagramWizardPage#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return ImageRegistry.COLLABORATION_DIAGRAM;
	}

	public String getPageDescription() {
		return Messages.getString(579);
	}

	public String getPageTitle() {
		return Messages.getString(580);
	}

	public String getFileExtension() {
		return ".uld";
	}

	public EditContext getDiagramType() {
		return ElementRegistry.getContext("uml2-1.0", "e");
	}
}
