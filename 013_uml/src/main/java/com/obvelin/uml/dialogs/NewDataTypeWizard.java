package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.NewElementOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.ui.IWorkbench;

/**
 * Java ecore New EDataType Wizard class.
 *
 */
class NewDataTypeWizard extends NewElementOperation {

	private DataTypeWizardPage page;
	private IProject project;
	private EDataType eDataType;


	/**
	 * Creates a new <code>NewDataTypeWizard</code>.
	 */
	public NewDataTypeWizard(IProject project) {
		super();
		setDefaultPageImageDescriptor(Images.NEW_DATATYPE_WIZBAN);
		setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
		setWindowTitle(NewWizardMessages.NewClassCreationWizard_title);
		this.project = project;
	}

	@Override
	public void addPages() {
		super.addPages();
		page = new DataTypeWizardPage(project);
		addPage(page);
		// eDataType is null when started from a selection, or the one given to initWithEDataType.
		// Init runs before pages are added.
		page.setInput(eDataType, getSelection());
	}
		

	@Override
	public void finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException {
		page.applyChanges(monitor);
		// After the page applies its changes, its data type becomes the result of getEDataType.
		this.eDataType = page.getDataType();
	}
	
	/**
	 * Returns the EDataType object that was created.
	 * 
	 * @return the created EDatatype, or <code>null</code> if not available
	 */
	public EDataType getEDataType() {
		return eDataType;
	}

	/**
	 * Initializes the wizard with the given EDataType and no selection.
	 */
	public void initWithEDataType(IWorkbench wb, EDataType eDataType) {
		// No selection is passed. The page works from the data type alone.
		super.init(wb, null);
		this.eDataType = eDataType;
	}

}
