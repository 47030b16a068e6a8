/*
 * Supplies the page for new state diagrams (.utd) and creates their files. createNewFile resolves
 * the project and target file, prepares non-interactive state diagram options, and has the factory
 * of the editor from getDiagramType build the edit model. Unlike the object, robustness and
 * sequence wizards, it builds a StateDiagramContext itself from the edit model, a null String, the
 * project and the editor. It then gives that context to createDiagramFile.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractContainerWizardPage;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewStateDiagramWizard extends AbstractContainerWizardPage {

    public NewStateDiagramWizard(IWorkbench workbench, IStructuredSelection selection) {
        super("UMLStateDiagram", workbench, selection); //$NON-NLS-1$
    }

    @Override
    public IFile createNewFile() {
        IProject project = getProject();
        IFile file = findFile(getFileName());

        StateDiagramOptions options = DiagramOptionsHelper.createStateDiagramOptions();
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setInteractive(false);

        EditContext modelType = getDiagramType();
        EditModelFactory2 factory = modelType.getEditModelFactory();
        StateDiagramEditModel editModel = factory.createStateDiagram(project, options);
        // The (String) cast fixes which constructor overload receives the null second argument.
        StateDiagramContext context = new StateDiagramContext(editModel, (String) null, project, modelType);
        return factory.createDiagramFile(editModel, context, file, options, null);
    }

    @Override
    public ImageDescriptor getPageImageDescriptor() {
        return Images.STATE_DIAGRAM;
    }

    @Override
    public String getPageTitle() {
        return Messages.getString(685);
    }

    @Override
    public String getPageDescription() {
        return Messages.getString(684);
    }

    @Override
    public String getFileExtension() {
        return ".utd"; //$NON-NLS-1$
    }

    @Override
    public EditContext getDiagramType() {
        // Uses the same registry key, uml2-1.0, as the sibling wizards, with d picking this
        // editor.
        return EditorRegistry.findEditor("uml2-1.0", "d"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
