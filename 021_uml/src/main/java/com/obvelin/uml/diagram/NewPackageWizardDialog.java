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

/**
 * Wizard dialog that creates a Java package and then gives access to the matching UML package.
 */
public class NewPackageWizardDialog extends WizardDialog {
	public NewPackageWizardDialog(Shell parentShell, IStructuredSelection selection, final IProject project) {
		super(parentShell, createWizard(selection, project));
	}

	/**
	 * Null until finishPage has run the package creation without an exception.
	 */
	public org.eclipse.uml2.uml.Package getCreatedPackage() {
		return ((PackageCreationWizard) getWizard()).getCreatedPackage();
	}

	public static INewWizard createWizard(IStructuredSelection selection, final IProject project) {
		PackageCreationWizard wizard = new PackageCreationWizard(project);
		// Initialised here, before the dialog builds the pages, so addPages has the selection.
		wizard.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return wizard;

	}

	// Creates a Java package and then the UML package that matches it
	private static class PackageCreationWizard extends AbstractNewElementWizard {
		private NewPackageWizardPage page;
		private IProject targetProject;
		private org.eclipse.uml2.uml.Package createdPackage;

		PackageCreationWizard(IProject project) {
			setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWPACK);
			setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
			setWindowTitle(NewWizardMessages.NewPackageCreationWizard_title);
			targetProject = project;
		}

		public void addPages() {
			super.addPages();
			page = new NewPackageWizardPage();
			addPage(page);
			// The page is added first, then seeded from the initial selection.
			page.init(getInitialSelection());
		}

		public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
			// The Java package must exist before its fragment can be matched to a UML package; a
			// failure is passed on, and no lookup of the UML package is done.
			page.createPackage(monitor);
			IPackageFragment fragment = page.getNewPackageFragment();
			createdPackage = ProjectModelFacade.findPackage(targetProject, fragment);
		}

		public org.eclipse.uml2.uml.Package getCreatedPackage() {
			return createdPackage;
		}
	}
}
