package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewPackageWizardPage;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.uml2.uml.Package;

/**
 * Wrapper for new UML package creation wizard.
 */
public class NewPackageDialog extends WizardDialog {

	/**
	 * Constructor.
	 * 
	 * @param parentShell Parent shell.
	 * @param selection User selection beggining the operation.
	 * @param project Current project.
	 */
    public NewPackageDialog(Shell parentShell, IStructuredSelection selection,
            IProject project) {
		// The wizard is built and initialised before the dialog receives it.
		super (parentShell, createNewPackageWizard(selection, project));
	}

	/**
	 * The selection seeds the wizard; the project is kept to look up the UML package once the Java
	 * package exists.
	 */
	public static INewWizard createNewPackageWizard(IStructuredSelection s, final IProject selectedProject) {
		NewPackageWizard wizard = new NewPackageWizard(selectedProject);
		wizard.init(UMLPlugin.getDefault().getWorkbench(), s);
		return wizard;
	}

	/**
	 * Get package created by this dialog.
	 * 
	 * @return Created UML Package or null if creation has been canceled
	 * or failed.
	 */
	public Package getCreatedPackage() {
		// The cast holds because the constructor always installs a NewPackageWizard.
		return ((NewPackageWizard) getWizard()).getCreatedPackage();
	}

	/**
	 * Wizard creating a Java package and the matching UML package.
	 */
	private static class NewPackageWizard extends NewElementOperation {
		private NewPackageWizardPage wizardPage;
		private Package createdPackage;
		private IProject project;

		NewPackageWizard(IProject selectedProject) {
			// Uses the JDT new-package banner, dialog settings and title so the wizard matches the
			// standard Java one.
			setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWPACK);
			setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
			setWindowTitle(NewWizardMessages.NewPackageCreationWizard_title);

			project = selectedProject;
		}

		@Override
        public void addPages() {
			// Pages added by the base class come before the package page.
			super.addPages();
			wizardPage = new NewPackageWizardPage();
			addPage(wizardPage);
			// Fills the page's source folder and package from the selection given to init.
			wizardPage.init(getSelection());
		}

		@Override
        public void finishPage(IProgressMonitor monitor)
				throws InterruptedException, CoreException {
			// The page creates the Java package. A failure is passed on, so the wizard reports it
			// and stays open, and no UML package is looked up.
			wizardPage.createPackage(monitor);
			IPackageFragment fragment = wizardPage.getNewPackageFragment();
			// Maps the new package fragment to its UML package in the project chosen at
			// construction.
			createdPackage = ProjectModelFacade.getPackageFor(project,
					fragment);
		}

		public Package getCreatedPackage() {
			return createdPackage;
		}
	}
}
