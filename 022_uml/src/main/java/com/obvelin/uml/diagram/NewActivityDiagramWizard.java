/*
 * Wizard page that creates a new activity diagram file with the .ead extension. Its title and
 * description come from Messages, and its diagram type is looked up in EditorRegistry under
 * "emf-1.0".
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewActivityDiagramWizard extends AbstractEPackageWizardPage {

	public NewActivityDiagramWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super(workbench, "EMFActivityDiagram", selection); //$NON-NLS-1$
	}

	@Override
	public String getPageDescription() {
		return Messages.getMessage(457);
	}

	@Override
	public String getFileExtension() {
		return ".ead"; //$NON-NLS-1$
	}

	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return DiagramImages.activityDiagramWizard;
	}

	@Override
	public String getPageTitle() {
		return Messages.getMessage(456);
	}

	@Override
	public EditContext getDiagramType() {
		String key = "f"; //$NON-NLS-1$
		return EditorRegistry.findEditor("emf-1.0", key); //$NON-NLS-1$
	}

	@Override
	public IFile createNewFile() {
		// A package is created first when none is selected, because the new file is placed inside
		// selectedPackage.
		if (selectedPackage == null) {
			createPackage();
		}
		// Fresh activity options are marked CREATED_SAVE and not dirty. They are then passed to
		// DiagramResourceHelper together with the editor context from getDiagramType, the project
		// and the Ecore file.
		ActivityDiagramOptions diagramOptions = DiagramOptionsFactory
				.newActivityOptions();
		diagramOptions.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		diagramOptions.setDirty(false);
		return DiagramResourceHelper.createActivityDiagramFile(getDiagramType(), selectedPackage,
				getProject(), getEcoreFile(), diagramOptions, UMLPlugin.PROGRESS_MONITOR);
	}

}
