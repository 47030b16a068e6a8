/*
 * Wizard page that creates a new use-case diagram file with the ".eud" extension. createNewFile
 * makes sure a package exists, then builds fresh use-case options marked as saved on creation and
 * not dirty. It passes them, with the diagram type, package, project and ecore file, to
 * DiagramResourceHelper. The title, description and image come from the message table and the
 * diagram image set.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class UseCaseDiagramFileCreator extends AbstractEPackageWizardPage
{
    public UseCaseDiagramFileCreator(IWorkbench workbench,
                                     IStructuredSelection selection)
    {
        super(workbench, "EMFUseCaseDiagram", selection);
    }

    @Override
    public IFile createNewFile()
    {
        // With no package chosen, createPackage runs before selectedPackage is passed to the
        // helper.
        if (selectedPackage == null)
        {
            createPackage();
        }

        UseCaseDiagramOptions options = DiagramOptionsFactory
            .newUseCaseOptions();
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        // The options are set to CREATED_SAVE with a cleared dirty flag before the file is
        // written.
        options.setDirty(false);
        return DiagramResourceHelper.createUseCaseDiagramFile(getDiagramType(), selectedPackage,
                                        getProject(), getEcoreFile(), options, UMLPlugin.PROGRESS_MONITOR);
    }

    @Override
    public ImageDescriptor getPageImageDescriptor()
    {
        return DiagramImages.usecaseDiagramWizard;
    }

    @Override
    public String getPageDescription()
    {
        return Messages.getMessage(631);
    }

    @Override
    public String getPageTitle()
    {
        return Messages.getMessage(630);
    }

    @Override
    public String getFileExtension()
    {
        return ".eud";
    }

    @Override
    public EditContext getDiagramType()
    {
        // The editor context is fetched from the registry by its two keys on each call.
        return EditorRegistry.findEditor(
                "emf-1.0", "c");
    }

}
