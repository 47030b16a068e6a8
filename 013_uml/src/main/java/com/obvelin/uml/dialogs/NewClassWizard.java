package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.NewElementOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Java ecore New Class Wizard class.
 *
 */
class NewClassWizard extends NewElementOperation {

	private NewEClassWizardPage page;
	private IProject project;
	private EClass eClass;


	/**
	 * Creates a new <code>NewClassWizard</code>.
	 */
	public NewClassWizard(IProject project) {
		super();
		setDefaultPageImageDescriptor(Images.NEW_CLASS_WIZBAN);
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);
		this.project = project;
	}

	@Override
	public void addPages() {
		super.addPages();
		page= new NewEClassWizardPage();
		addPage(page);
		// eClass is null when started from a selection, or the EClass given to initWithEClass.
		// Init runs before pages are added, so the value is already set here.
		page.initialize(eClass, getSelection());
	}
		

	@Override
	public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
		page.applyToEClass(monitor);
		// After the page applies its changes, its classifier becomes the result returned by
		// getEClass.
		this.eClass = (EClass)page.getEClassifier();
	}
	
	/**
	 * Returns the EClass object that was created.
	 * 
	 * @return the created EClass, or <code>null</code> if not available
	 */
	public EClass getEClass() {
		return eClass;
	}

	/**
	 * Initializes the wizard with the package of the given EClass as selection.
	 */
	public void initWithEClass(IWorkbench wb, EClass eClass) {
		// eClass must not be null. Its containing package becomes the selection.
		super.init(wb, new StructuredSelection(eClass.getEPackage()));
		this.eClass = eClass;
	}

}
