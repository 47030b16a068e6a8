package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * New-file wizard for sequence diagrams stored in ".esd" files.
 */
public class SequenceDiagramWizard extends AbstractDiagramWizardPage {
    public SequenceDiagramWizard(IWorkbench workbench,
            IStructuredSelection selection) {
        super(workbench, "EMFSequenceDiagram", selection);
    }

    @Override
    protected String getWizardTitle() {
        return Messages.getString(629);
    }

    @Override
    protected String getFileExtension() {
        return ".esd";
    }

    @Override
    protected ImageDescriptor getImageDescriptor() {
        return Images.SEQUENCE_DIAGRAM_WIZARD;
    }

    @Override
    protected String getDescription() {
        return Messages.getString(628);
    }

    @Override
    protected EditContext getModelType() {
        // Looked up in the registry by the keys "emf-1.0" and "b"; the use case wizard uses "c".
        return DiagramTypeRegistry.findModelType("emf-1.0", "b");
    }

    @Override
    public IFile createNewFile() {
        // When no package was selected, createEPackageFile runs first; the diagram file below is
        // then created for selectedPackage.
        if (selectedPackage == null) {
            createEPackageFile();
        }

        SequenceDiagramOptions options = DiagramOptionsHelper
                .createSequenceDiagramOptions();
        // The diagram always goes to a new file, with the default flag cleared.
        options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
        options.setDefaultFlag(false);
        return DiagramResourceHelper.createDiagramFile(
                getModelType(), selectedPackage, getTargetProject(),
                getModelFile(), options, UMLPlugin.defaultCreationSetting);
    }

}
