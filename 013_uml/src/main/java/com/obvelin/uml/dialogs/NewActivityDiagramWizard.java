package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewActivityDiagramWizard extends AbstractDiagramWizardPage {

	public NewActivityDiagramWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super(workbench, "EMFActivityDiagram", selection); //$NON-NLS-1$
	}

	@Override
	protected String getDiagramTypeName() {
		return Messages.getString(457);
	}

	@Override
	protected String getFileExtension() {
		return ".ead"; //$NON-NLS-1$ // activity extension
	}

	@Override
	protected ImageDescriptor getIconDescriptor() {
		return Images.ACTIVITY_DIAGRAM_WIZARD;
	}

	@Override
	protected String getDiagramDescription() {
		return Messages.getString(456);
	}

	@Override
	protected EditContext getDiagramKind() {
		return DiagramTypeRegistry.getModelType("emf-1.0", "f"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public IFile createNewFile() {
		// Falls back to the initial package selection when none has been made.
		if(selectedPackage==null){
			initPackageSelection();
		}
		ActivityDiagramOptions options = DiagramOptionsHelper
				.createActivityDiagramOptions();
		// Set before the file is created so the written diagram carries these options.
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDefaultFlag(false);

		EditContext modelType = getDiagramKind();
		IFile diagramFile = DiagramResourceHelper.createDiagramFile(modelType,
				selectedPackage, getProject(), getModelFile(), options,
				UMLPlugin.DEFAULT_DIAGRAM_MODE);
		return diagramFile;
	}
}
