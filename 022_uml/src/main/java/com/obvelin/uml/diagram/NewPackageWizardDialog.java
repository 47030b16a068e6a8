/*
 * Wizard dialog that hosts a one-page package-creation wizard and exposes the package it made. The
 * wizard is built in a static method because it must exist before the superclass constructor runs.
 * getCreatedPackage returns the page's package once finishPage has run, and null before that.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.NewPackageWizardPage2;
import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;

public class NewPackageWizardDialog extends WizardDialog {

	public NewPackageWizardDialog(Shell parentShell, IStructuredSelection selection, IProject project) {
		super(parentShell, createWizard(selection, project));
	}

	public static INewWizard createWizard(IStructuredSelection selection, IProject project) {
		// init receives the selection that addPages later reads back through getSelection to set
		// up the page.
		NewElementOperation wizard = new PackageWizard(project);
		wizard.init(UMLPlugin.getDefault().getWorkbench(), selection);
		return wizard;
	}

	public EPackage getCreatedPackage() {
		return ((PackageWizard) getWizard()).getCreatedPackage();
	}

	/**
	 * Wizard with a single page that creates a package.
	 */
	private static class PackageWizard extends NewElementOperation {

		private NewPackageWizardPage2 page;
		private IProject project;
		private EPackage createdPackage;

		PackageWizard(IProject project) {
			setDefaultPageImageDescriptor(DiagramImages.newEPackageWizard);
			setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
			setWindowTitle(NewWizardMessages.NewPackageCreationWizard_title);
			this.project = project;
		}

		@Override
		public void addPages() {
			// super.addPages runs before this page is added, so any pages it adds come first.
			super.addPages();
			page = new NewPackageWizardPage2();
			addPage(page);
			page.initFromSelection(getSelection());
		}

		@Override
		public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
			// The package is read only after commitPackage returns; if commitPackage throws,
			// createdPackage stays unset.
			page.commitPackage(monitor);
			createdPackage = page.getPackage();
		}

		public EPackage getCreatedPackage() {
			return createdPackage;
		}

	}
}
