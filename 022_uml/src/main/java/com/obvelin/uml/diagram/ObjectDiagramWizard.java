/*
 * Wizard page that creates an object diagram file with the .eod extension. It supplies the page
 * title, description and image, and the editor context found for "emf-1.0" and "g". createNewFile
 * makes sure a package is selected, builds object diagram options, and hands them to
 * DiagramResourceHelper with the project and the Ecore file.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class ObjectDiagramWizard extends AbstractEPackageWizardPage {

    public ObjectDiagramWizard(IWorkbench workbench, IStructuredSelection selection) {
        super(workbench, "EMFObjectDiagram", selection); //$NON-NLS-1$
    }

    @Override
    public String getPageDescription() {
        return Messages.getMessage(783);
    }

    @Override
    public String getFileExtension() {
        return ".eod";//$NON-NLS-1$
    }

    @Override
    public ImageDescriptor getPageImageDescriptor() {
        return DiagramImages.objectDiagramWizard;
    }

    @Override
    public String getPageTitle() {
        return Messages.getMessage(782);
    }

    @Override
    public EditContext getDiagramType() {
        return EditorRegistry.findEditor("emf-1.0", "g");//$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public IFile createNewFile() {
        // The file is created for selectedPackage, so a package is created first when none was
        // chosen.
        if (selectedPackage == null) {
            createPackage();
        }

        ObjectDiagramOptions options = DiagramOptionsFactory
                .newObjectOptions();
        // The options are marked as created-save and not dirty before the helper writes the file.
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setDirty(false);
        return DiagramResourceHelper.createObjectDiagramFile(getDiagramType(), selectedPackage, getProject(), getEcoreFile(), options, UMLPlugin.PROGRESS_MONITOR);
    }
}
