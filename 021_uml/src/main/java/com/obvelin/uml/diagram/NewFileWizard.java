package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.wizards.newresource.BasicNewFileResourceWizard;

/**
 * A <code>NewFileWizard</code> is the wizard used create a new (unexisting)
 * file in the target project. This file is not known to be in the workspace
 * until it is actually created (no handle).
 * 
 */

public class NewFileWizard extends BasicNewFileResourceWizard {

  private IPath targetPath = null;

  private String fileName;

  public NewFileWizard() {
    super();
  }

  /*
   * @see org.eclipse.jface.wizard.IWizard#addPages
   */
  public void addPages() {
    super.addPages();
    WizardNewFileCreationPage page = getFilePage();
    // The preset name is applied only when a file creation page exists and setFileName was called
    // before addPages.
    if (page != null && fileName != null) {
      page.setFileName(fileName);
    }
  }

  /*
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish() {
    WizardNewFileCreationPage page = getFilePage();
    if (page != null) {
      // Only records the chosen container path plus file name; nothing is created here, and
      // getTargetPath stays null until a finish with a file page succeeds.
      targetPath = page.getContainerFullPath().append(page.getFileName());
      return true;
    }
    return false;
  }

  /**
   * Get the <code>WizardNewFileCreationPage</code> associated with this
   * <code>Wizard</code>.
   * 
   * @return a <code>WizardNewFileCreationPage</code> or <code>null</code>
   *         if non is available.
   */
  public WizardNewFileCreationPage getFilePage() {
    // Returns the first page of that type, or null when no such page has been added yet.
    IWizardPage[] pages = getPages();

    for (int i = 0; i < pages.length; i++) {
      if (pages[i] instanceof WizardNewFileCreationPage) {
        return (WizardNewFileCreationPage) pages[i];
      }
    }

    return null;
  }

  /**
   * Returns the target path
   * 
   * @return the target path
   */
  public IPath getTargetPath() {

    return targetPath;
  }

  /**
   * Returns the fileName.
   * 
   * @return String
   */
  public String getFileName() {
    return fileName;
  }

  /**
   * Sets the fileName.
   * 
   * @param fileName
   *            The fileName to set
   */
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

}
