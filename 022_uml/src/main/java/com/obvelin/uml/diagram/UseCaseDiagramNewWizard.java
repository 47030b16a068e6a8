/*
 * Wizard page that creates a new use case diagram file with the .uud extension. createNewFile
 * resolves the target file from the page and prepares options marked as just created and not
 * dirty. It then uses the diagram edit context from the editor registry to build both the diagram
 * model and its creation command and write them into that file. The page title and description
 * come from the message table and the image from the diagram images.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class UseCaseDiagramNewWizard extends AbstractContainerWizardPage {

	public UseCaseDiagramNewWizard(IWorkbench workbench, IStructuredSelection selection) {
		super("UMLUseCaseDiagram", workbench, selection);//$NON-NLS-1$
	}
	
	@Override
	public IFile createNewFile() {
		IProject project = getProject();
		IFile file = findFile(getFileName());
		UseCaseDiagramOptions options = DiagramOptionsFactory.newUseCaseOptions();
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDirty(false);
		
		// The factory and the creation commands both come from this one context, so the model and
		// its command belong to the same diagram type.
		EditContext diagramContext = getDiagramType();
		EditModelFactory2 factory = diagramContext.getEditModelFactory();
		UseCaseDiagramEditModel model = factory.createUseCaseDiagram(
				project, options);
		return factory.createDiagramFile(model, diagramContext.getCreationCommandFactory()
				.createUseCaseDiagram(model, null, project), file,
				options, null);
	}


	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return DiagramImages.usecaseDiagramWizard;
	}

	@Override
	public String getPageDescription() {
		return Messages.getMessage(576);
	}

	@Override
	public String getPageTitle() {
		return Messages.getMessage(575);
	}

	@Override
	public String getFileExtension() {
		return ".uud";
	}
	
	@Override
	public EditContext getDiagramType() {
		return EditorRegistry.findEditor("uml2-1.0", "c");
	}
}
