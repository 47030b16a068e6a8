/*
 * Sets up the wizard page for new sequence diagram files and performs the creation. Title,
 * description and image come from Messages and Images, and files use the .usd extension.
 * createNewFile resolves the project and target file, configures SequenceDiagramOptions, and gets
 * the factory from the editor found by getDiagramType. It then creates the edit model and passes
 * model, context, file and options to createDiagramFile.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractContainerWizardPage;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewSequenceDiagramWizard extends AbstractContainerWizardPage {

    public NewSequenceDiagramWizard(IWorkbench workbench, IStructuredSelection selection) {
        super("UMLSequenceDiagram", workbench, selection); //$NON-NLS-1$
    }

    @Override
    public ImageDescriptor getPageImageDescriptor() {
        return Images.SEQUENCE_DIAGRAM;
    }

    @Override
    public String getPageTitle() {
        return Messages.getString(344);
    }

    @Override
    public String getPageDescription() {
        return Messages.getString(343);
    }

    @Override
    public String getFileExtension() {
        return ".usd"; //$NON-NLS-1$
    }

    @Override
    public IFile createNewFile() {
        IProject project = getProject();
        IFile file = findFile(getFileName());

        SequenceDiagramOptions options = DiagramOptionsHelper.createSequenceDiagramOptions();
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setInteractive(false);

        EditContext modelType = getDiagramType();
        EditModelFactory2 factory = modelType.getEditModelFactory();
        SequenceDiagramEditModel editModel = factory.createSequenceDiagram(project, options);
        // The model factory and the context factory both come from one EditContext, so model and
        // context come from the same registered editor. The IFile returned is the result of
        // createDiagramFile.
        return factory.createDiagramFile(editModel, modelType.getDiagramContextFactory().createContext(editModel, null, project), file, options, null);
    }

    @Override
    public EditContext getDiagramType() {
        return EditorRegistry.findEditor("uml2-1.0", "b"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
