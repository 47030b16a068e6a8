package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * <p>
 * This is a wizard page for creating a new sequence diagram file (.esd).
 * </p>
 * 
 */
public class NewSequenceDiagramWizard extends AbstractEPackageWizardPage {
	/**
	 * Wizard page that creates a sequence diagram file with the ".esd" extension.
	 */
	public NewSequenceDiagramWizard(IWorkbench workbench,
			IStructuredSelection selection) {
		super(workbench, "EMFSequenceDiagram", selection);
	}

	/**
	 * Description of current wizard.
	 */
	@Override
	public String getPageDescription() {
		return Messages.getMessage(629);
	}

	/**
	 * File extension of relative model file.
	 */
	@Override
	public String getFileExtension() {
		return ".esd";
	}

	/**
	 * Image of current wizard.
	 */
	@Override
	public ImageDescriptor getPageImageDescriptor() {
		return DiagramImages.sequenceDiagramWizard;
	}

	/**
	 * Title of current wizard.
	 */
	@Override
	public String getPageTitle() {
		return Messages.getMessage(628);
	}

	/**
	 * Relative DiagramType of this wizard.
	 */
	@Override
	public EditContext getDiagramType() {
		// Found in the registry by the "emf-1.0" and "b" keys; createNewFile passes the same type
		// to ResourceUtil.createFile.
		return EditorRegistry.findEditor("emf-1.0", "b");
	}

	/**
	 * Creates a diagram file.
	 */
	@Override
	public IFile createNewFile() {
		// With no package selected, createPackage runs before the file is created.
		if (selectedPackage == null) {
			createPackage();
		}
		SequenceDiagramOptions options = DiagramOptionsFactory
				.newSequenceOptions();
		// A new file is marked CREATED_SAVE, and auto-layout is turned off.
		options.setSaveOption(DiagramSaveOption.CREATED_SAVE);
		options.setDirty(false);
		return DiagramResourceHelper.createSequenceDiagramFile(getDiagramType(), selectedPackage,
				getProject(), getEcoreFile(), options, UMLPlugin.PROGRESS_MONITOR);
	}
}
