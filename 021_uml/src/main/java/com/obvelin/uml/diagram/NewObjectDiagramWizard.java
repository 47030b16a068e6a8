/*
 * Wizard page that creates a new object diagram file. It builds diagram options, asks the edit
 * context's factory for an object diagram model, and writes that model, with its creation command,
 * to the file named on the page.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewObjectDiagramWizard extends DiagramWizardPage {
	public NewObjectDiagramWizard(IWorkbench workbench, IStructuredSelection selection) {
		super("UMLObjectDiagram", workbench, selection);
	}

	public IFile createNewFile() {
		IProject p = getProject();
		IFile f = getFileByName(getFileName());
		ObjectDiagramOptions op = DiagramOptionsHelper.createObjectDiagramOptions();
		// New diagrams are saved only when the user saves them and are not updated automatically.
		op.setSaveOption(DiagramSaveOption.USER_SAVE);
		op.setAutoUpdate(false);
		EditContext context = getDiagramType();
		EditModelFactory2 factory = context.getEditModelFactory();
		ObjectDiagramEditModel model = factory.createObjectDiagram(p, op);
		// The creation command and the file write both use the project and options set up above;
		// the target file is the one resolved from the page's file name.
		return factory.createDiagramFile(model, context.getCreationCommandFactory().createObjectDiagram(model, null, p), f, op, null);
	}

	public ImageDescriptor getImageDescriptor() {
		return ImageRegistry.OBJECT_DIAGRAM_ICON;
	}

	public String getPageDescription() {
		return Messages.getMessage(470);
	}

	public String getPageTitle() {
		return Messages.getMessage(469);
	}

	@Override
	public String getFileExtension() {
		return ".uod";
	}

	public EditContext getDiagramType() {
		return ElementRegistry.lookup("uml2-1.0", "g");
	}
}
