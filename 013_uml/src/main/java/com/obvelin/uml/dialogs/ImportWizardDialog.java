package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;

/**
 * Dialog hosting the GenModel import wizard.
 */
public class ImportWizardDialog extends WizardDialog {

	Resource resource;
	IFile file;
	List selectedPackages;

	/**
	 * Constructs new import wizard dialog.
	 * 
	 * @param parentShell
	 *            the parent shell
	 */
	public ImportWizardDialog(Shell parentShell, IProject project,
			Resource resource) {
		super(parentShell, ImportWizardDialog.createWizard(project, resource));
		this.resource = resource;
	}

	/**
	 * Create an import wizard.
	 */
	protected static INewWizard createWizard(IProject project,
			Resource resource) {
		ImportWizard importWizard = new ImportWizard(project, resource);
		importWizard.init(UMLPlugin.getDefault().getWorkbench(),
				new StructuredSelection());
		return importWizard;
	}

	@Override
	protected void finishPressed() {
		// The file and selected packages are read while the wizard pages still exist.
		// super.finishPressed closes the dialog, and from then on getFile and getSelectedPackages
		// return these stored values.
		ImportWizard importWizard = ((ImportWizard) getWizard());
		file = importWizard.getFile();
		selectedPackages = importWizard.getSelectedPackages();
		super.finishPressed();
	}

	/**
	 * Returns the GenModel file chosen in the wizard.
	 * 
	 * @return file the GenModel file where user want to save
	 */
	public IFile getFile() {
		// null until Finish is pressed.
		return file;
	}

	/**
	 * @return Returns the packages listed by the package page.
	 */
	public List getPackages() {
		// Reads from the wizard's package page on each call, unlike the values stored at Finish.
		return ((ImportWizard) getWizard()).getPackages();
	}


	/**
	 * @return Returns the selectedPackages.
	 */
	public List getSelectedPackages() {
		return selectedPackages;
	}
}
