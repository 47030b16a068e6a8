/*
 * A new-file wizard that can preset the file page's name and, on finish, only records the chosen
 * path without creating a file. setFileName must be called before addPages for the preset to take
 * effect. getOutputPath returns null until performFinish has succeeded.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

public class NewFileWizard extends BasicNewFileResourceWizard {
	private IPath outputPath = null;
	private String fileName;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		super.addPages();
		WizardNewFileCreationPage filePage = getFilePage();
		if (filePage != null) {
			// A null name leaves the page's own default in place.
			if (fileName != null)
				filePage.setFileName(fileName);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		WizardNewFileCreationPage filePage = getFilePage();
		if (filePage != null) {
			// resolve the new file name
			outputPath = filePage.getContainerFullPath().append(filePage.getFileName());
			return true;
		}
		// Without a file page, finish fails and outputPath keeps whatever value it had before.
		return false;
	}

	/**
	 * Returns the first new-file creation page of this wizard, or
	 * <code>null</code> if there is none.
	 */
	public WizardNewFileCreationPage getFilePage() {
		IWizardPage[] pages = getPages();
		// Pages are scanned in the order they were added, so the first matching page wins.
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof WizardNewFileCreationPage) {
				return (WizardNewFileCreationPage) pages[i];
			}
		}
		return null;
	}

	public IPath getOutputPath() {
		return outputPath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
