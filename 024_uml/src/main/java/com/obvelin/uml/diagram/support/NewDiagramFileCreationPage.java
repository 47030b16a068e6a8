/*
 * Wizard page that proposes a diagram file name next to the model file chosen in the wizard,
 * skipping names already used in that folder.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.part.ProjectsNewDiagramFileWizard;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class NewDiagramFileCreationPage extends WizardNewFileCreationPage {
    final ProjectsNewDiagramFileWizard wizard;

    public NewDiagramFileCreationPage(ProjectsNewDiagramFileWizard project,
            String pageId, IStructuredSelection selection) {
        super(pageId, selection);
        wizard = project;
    }

    @Override
    public void createControl(Composite parent) {
        super.createControl(parent);
        // The container is the model file's parent folder, and each candidate name is checked
        // relative to it.
        IContainer container = ProjectsNewDiagramFileWizard.getModelFile(wizard)
                .getParent();
        IPath diagramFilePath = ProjectsNewDiagramFileWizard.getModelFile(wizard)
                .getProjectRelativePath().removeFileExtension();
        String fileName = diagramFilePath.lastSegment();
        String extension = ".pdd";
        String modelFileName = fileName + extension;
        // For example, for the model file shop.prj the first proposal is shop.pdd; if that exists
        // the loop tries shop1.pdd, then shop2.pdd, and stops at the first name with no existing
        // file.
        int index = 1;
        while (container.getFile(new Path(modelFileName)).exists()) {
            modelFileName = fileName + index + extension;
            index++;
        }
        setFileName(modelFileName);
    }
}
