/*
 * New-file wizard for activity diagrams. It supplies page text, icon and the .ead extension, and
 * resolves the edit context for "emf-1.0"/"f". It then creates the file with fresh activity
 * options through ResourceUtil.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class ActivityDiagramWizard extends AbstractNewDiagramWizard {
    /**
     * The constructor
     * 
     * @param window
     * 
     * @param selection
     */
    public ActivityDiagramWizard(IWorkbench window, IStructuredSelection selection) {
        super(window, "EMFActivityDiagram", selection);
    }

    public String getPageDescription() {
        return Messages.getString(457);
    }

    public String getFileExtension() {
        return ".ead";
    }

    /**
     * returns the image for this wizard
     */
    public ImageDescriptor getImageDescriptor() {
        return UMLImages.ACTIVITY_DIAGRAM;
    }

    public String getPageTitle() {
        return Messages.getString(456);
    }

    /**
     * Called again inside createNewFile, so the lookup runs once for each new file.
     */
    public EditContext getDiagramFactory() {
        return ElementRegistry.getEditContext("emf-1.0", "f");
    }

    public IFile createNewFile() {
        // The container is built here if it is not set yet, because createDiagramFile needs a
        // container to place the file in.
        if (targetContainer == null) {
            createTargetContainer();
        }

        ActivityDiagramOptions options = DiagramOptionsHelper.createActivityDiagramOptions();
        // Marks the fresh options as user-save and not dirty before they are written with the
        // file.
        options.setSaveOption(DiagramSaveOption.USER_SAVE);
        options.setDirty(false);

        return ResourceUtil.createDiagramFile(getDiagramFactory(), targetContainer, getProject(), getDiagramName(),
                options, UMLPlugin.EDITOR_ID);
    }
}
