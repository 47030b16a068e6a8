package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.NewElementOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Java ecore New EEnum Wizard class.
 * 
 */
class NewEnumWizard extends NewElementOperation {

	private EnumWizardPage page;
	private IProject project;
	private EEnum eEnum;


	/**
	 * Creates a new <code>NewEnumWizard</code>.
	 */
	public NewEnumWizard(IProject project) {
		super();
		setDefaultPageImageDescriptor(Images.NEW_ENUM_WIZBAN);
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);
		this.project = project;
	}

	@Override
	public void addPages() {
		super.addPages();
		page= new EnumWizardPage();
		addPage(page);
		// eEnum is null when started from a selection, or the one given to initWithEEnum, which
		// runs before pages are added.
		page.setInput(eEnum, getSelection());
	}
		

	@Override
	public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
		page.applyChanges(monitor);
		// After the page applies its changes, its enum becomes the result of getEEnum.
		this.eEnum = page.getEnum();
	}
	
	/**
	 * Returns the EEnum object that was created.
	 * 
	 * @return the created EEnum, or <code>null</code> if not available
	 */
	public EEnum getEEnum() {
		return eEnum;
	}

	/**
	 * Initializes the wizard with the given EEnum as selection.
	 */
	public void initWithEEnum(IWorkbench wb, EEnum eEnum) {
		super.init(wb, null);
		this.eEnum = eEnum;
		// Unlike the class wizard, the enum itself, not its package, becomes the selection. It is
		// given to a second init, so it is the last value given.
		init(wb, new StructuredSelection(eEnum));
	}

}
