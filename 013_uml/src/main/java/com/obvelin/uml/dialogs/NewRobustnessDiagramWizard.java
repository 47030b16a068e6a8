/*
 * Produces a new robustness diagram file. createNewFile takes the project and the file found for
 * the entered name, and prepares robustness options. It then looks up the editor registered under
 * uml2-1.0 with the code k; that editor's model factory builds the edit model and writes the file
 * with a newly created diagram context. The other overrides supply the page image, the title and
 * description messages, and the .urd extension.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractContainerWizardPage;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewRobustnessDiagramWizard extends AbstractContainerWizardPage {

    public NewRobustnessDiagramWizard(IWorkbench workbench, IStructuredSelection selection) {
        super("UMLRobustnessDiagram", workbench, selection); //$NON-NLS-1$
    }

    @Override
    public IFile createNewFile() {
        IProject project = getProject();
        // The target file is resolved before the model exists; the edit model itself is bound to
        // the project, not to this file.
        IFile file = findFile(getFileName());

        RobustnessDiagramOptions options = DiagramOptionsHelper.createRobustnessDiagramOptions();
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setInteractive(false);

        EditContext modelType = getDiagramType();
        EditModelFactory2 factory = modelType.getEditModelFactory();
        RobustnessDiagramEditModel editModel = factory.createRobustnessDiagram(project, options);
        return factory.createDiagramFile(editModel, modelType.getDiagramContextFactory().createContext(editModel, null, project), file, options, null);
    }

    @Override
    public ImageDescriptor getPageImageDescriptor() {
        return Images.ROBUSTNESS_DIAGRAM;
    }

    @Override
    public String getPageTitle() {
        return Messages.getString(1104);
    }

    @Override
    public String getPageDescription() {
        return Messages.getString(1105);
    }

    @Override
    public String getFileExtension() {
        return ".urd"; //$NON-NLS-1$
    }

    @Override
    public EditContext getDiagramType() {
        // createNewFile calls this again, so the registry lookup runs on every file creation.
        return EditorRegistry.findEditor("uml2-1.0", "k"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
