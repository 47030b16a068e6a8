package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * New-file wizard for use case diagrams in ".eud" files; it creates files in the same steps as
 * SequenceDiagramWizard.
 */
public class UseCaseDiagramWizard extends AbstractDiagramWizardPage {
    public UseCaseDiagramWizard(IWorkbench workbench,
            IStructuredSelection selection) {
        super(workbench, "EMFUseCaseDiagram", selection);
    }

    @Override
    public IFile createNewFile() {
        // When no package was selected, createEPackageFile runs first; the diagram file below is
        // then created for selectedPackage.
        if (selectedPackage == null) {
            createEPackageFile();
        }

        UseCaseDiagramOptions options = DiagramOptionsHelper
                .createUseCaseDiagramOptions();
        // The diagram always goes to a new file, with the default flag cleared.
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setDefaultFlag(false);
        return DiagramResourceHelper.createDiagramFile(
                getModelType(), selectedPackage, getTargetProject(),
                getModelFile(), options, UMLPlugin.defaultCreationSetting);
    }

    @Override
    protected ImageDescriptor getImageDescriptor() {
        return Images.USE_CASE_DIAGRAM_WIZARD;
    }

    @Override
    protected String getWizardTitle() {
        return Messages.getString(631);
    }

    @Override
    protected String getDescription() {
        return Messages.getString(630);
    }

    @Override
    protected String getFileExtension() {
        return ".eud";
    }

    @Override
    protected EditContext getModelType() {
        // Looked up in the registry by the keys "emf-1.0" and "c".
        return DiagramTypeRegistry.findModelType("emf-1.0", "c");
    }
}
