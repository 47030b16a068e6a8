/*
 * Creates a Java package with the standard JDT package page and then looks up its UML counterpart.
 * doWork runs the page's creation runnable under the operation's monitor and, only when that
 * succeeds, stores the UML package that getPackage returns; on failure the exception is logged and
 * the stored package stays as it was.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.internal.ui.wizards.NewWizardMessages;
import org.eclipse.jdt.ui.wizards.NewPackageWizardPage;

/**
 * Wizard that creates a Java package and resolves the matching UML package.
 */
class NewPackageWizard2 extends OperationWizard {

  private NewPackageWizardPage page;
  private IProject project;

public NewPackageWizard2(IProject project) {
    setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_NEWPACK);
    setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
    setWindowTitle(NewWizardMessages.NewPackageCreationWizard_title); 
    this.project=project;
  }

  /*
   * @see org.eclipse.jface.wizard.IWizard#addPages()
   */
  @Override
  public void addPages() {
    super.addPages();
    page = new NewPackageWizardPage();
    addPage(page);
    page.init(getElement());
  }

@Override
protected void doWork(IProgressMonitor monitor){
	  try
	  {
		page.getRunnable().run(monitor);
	  }
	  catch(Exception e)
	  {
		  Log.logException(e);
		  return ;
	  }
	  // Reached only when the runnable completed; getNewPackageFragment names the package the page
	  // just created.
	  IPackageFragment fragment=page.getNewPackageFragment();
	  createdPackage=ProjectModelFacade.getPackageFor(project, fragment);
  }
  /**
   * Null until doWork has succeeded.
   */
  private org.eclipse.uml2.uml.Package createdPackage;
	/** 
	 * @return the UML package created for the new Java package
	 */
	public org.eclipse.uml2.uml.Package getPackage() {
		return createdPackage;
	}
}
