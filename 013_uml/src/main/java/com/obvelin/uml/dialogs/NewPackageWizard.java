package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.NewElementOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;

/**
 * Java ecore New EPackage Wizard class.
 * 
 */
class NewPackageWizard extends NewElementOperation {

	private NewPackageWizardPage2 page;
	private IProject project;
	private EPackage ePackage;


	/**
	 * Creates a new <code>NewPackageWizard</code>.
	 */
	public NewPackageWizard(IProject project) {
		super();
		setDefaultPageImageDescriptor(Images.NEW_PACKAGE_WIZBAN);
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		setWindowTitle(NewWizardMessages.NewPackageCreationWizard_title);
		this.project = project;
	}

	@Override
	public void addPages() {
		super.addPages();
		page= new NewPackageWizardPage2();
		addPage(page);
		// The page's initial values come from the selection passed to init, which runs before
		// pages are added.
		page.initFromSelection(getSelection());
	}
		

	@Override
	public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
		page.commitPackage(monitor);
		// The committed page's package becomes the result of getEPackage. It stays null if finishPage
		// never runs.
		this.ePackage = page.getPackage();
	}
	
	/**
	 * Returns the EPackage object that was created.
	 * 
	 * @return the created EPackage, or <code>null</code> if not available
	 */
	public EPackage getEPackage() {
		return ePackage;
	}

}
