/*
 * Builds the wizard page for an EMF collaboration diagram. Title, description and image come from
 * the message table and the diagram images. The diagram context comes from the editor registry.
 * createNewFile makes sure a package exists, builds default collaboration options and passes them,
 * with the project and Ecore file, to the diagram resource helper.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard page that creates collaboration diagram files with the .eld extension for an EMF package.
 */
public class NewCollaborationDiagramWizard extends AbstractEPackageWizardPage {

    public NewCollaborationDiagramWizard(IWorkbench workbench,
            IStructuredSelection selection) {
        super(workbench, "EMFCollaborationDiagram", selection); //$NON-NLS-1$
    }

    @Override
    public String getPageDescription() {
        return Messages.getMessage(775);
    }

    @Override
    public String getFileExtension() {
        return ".eld"; //$NON-NLS-1$
    }

    @Override
    public ImageDescriptor getPageImageDescriptor() {
        return DiagramImages.collaborationDiagramWizard;
    }

    @Override
    public String getPageTitle() {
        return Messages.getMessage(774);
    }

    @Override
    public EditContext getDiagramType() {
        // Looked up again on every call; createNewFile hands this result on to the file creation.
        return EditorRegistry.findEditor("emf-1.0", "e"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public IFile createNewFile() {
        // With no package selected, one is created first so that the diagram file has a target.
        if (selectedPackage == null)
            createPackage();
        // Fresh default options, marked as saved on creation and not dirty, go into the new file.
        CollaborationDiagramOptions options = DiagramOptionsFactory
                .newCollaborationOptions();
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setDirty(false);
        // Creation runs with the plugin's shared progress monitor, not one supplied by the wizard.
        return DiagramResourceHelper.createCollaborationDiagramFile(getDiagramType(), selectedPackage, getProject(), getEcoreFile(), options, UMLPlugin.PROGRESS_MONITOR);
    }
}
