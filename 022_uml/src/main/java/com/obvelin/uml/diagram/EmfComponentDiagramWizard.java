/*
 * Wizard page for a new EMF component diagram file with the .epd extension, whose title and
 * description come from message table entries. createNewFile makes sure a package exists and
 * builds component options marked as a created save and not dirty. It then hands those options,
 * the project, the Ecore file and the diagram type to DiagramResourceHelper to create the file.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class EmfComponentDiagramWizard extends AbstractEPackageWizardPage {

    public EmfComponentDiagramWizard(IWorkbench workbench,
            IStructuredSelection selection) {
        super(workbench, "EMFComponentDiagram", selection);
    }

    @Override
    public String getPageDescription() {
        return Messages.getMessage(789);
    }

    @Override
    public String getFileExtension() {
        return ".epd";
    }

    @Override
    public ImageDescriptor getPageImageDescriptor() {
        return DiagramImages.componentDiagramWizard;
    }

    @Override
    public String getPageTitle() {
        return Messages.getMessage(790);
    }

    @Override
    public EditContext getDiagramType() {
        // The editor lookup runs on every call; createNewFile calls it again rather than keeping
        // the result.
        return EditorRegistry.findEditor("emf-1.0", "h");
    }

    @Override
    public IFile createNewFile() {
        if (selectedPackage == null)
            createPackage();
        ComponentDiagramOptions ComponentOptions = DiagramOptionsFactory
                .newComponentOptions();
        // The options start as a created save with the dirty flag cleared before the file is
        // written.
        ComponentOptions.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        ComponentOptions.setDirty(false);
        return DiagramResourceHelper.createComponentDiagramFile(getDiagramType(), selectedPackage, getProject(), getEcoreFile(), ComponentOptions, UMLPlugin.PROGRESS_MONITOR);
    }
}
