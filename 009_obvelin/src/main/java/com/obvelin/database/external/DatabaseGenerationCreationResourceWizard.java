/*
 * New-resource wizard that hands page creation, initialisation, finishing and page updates to a
 * DatabaseGenerationCreationResourceDelegateWizard. The wizard is also the SWT Listener, and each
 * event makes the delegate update its pages. The superclass runs first in init and addPages, so
 * its selection and workbench state exist before the delegate uses them. The three public queries
 * return the delegate's isNewConnection, isNewSchema and isNewDtd flags unchanged.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseGenerationCreationResourceDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class DatabaseGenerationCreationResourceWizard

extends BasicNewResourceWizard implements Listener
{
  private DatabaseGenerationCreationResourceDelegateWizard delegateWizard = new DatabaseGenerationCreationResourceDelegateWizard(
      this);

  @Override
  protected void initializeDefaultPageImageDescriptor()
  {
    this.delegateWizard.applyDefaultImage();
  }

  public boolean isDatabaseSelected()
  {
    return this.delegateWizard.isNewConnection();
  }

  public boolean isGenerationReady()
  {
    return this.delegateWizard.isNewSchema();
  }

  public boolean isOutputValid()
  {
    return this.delegateWizard.isNewDtd();
  }

  @Override
  public void addPages()
  {
    super.addPages();

    // Called after the superclass has added its pages and before the delegate creates its own.
    ResourceLocator.checkLicense();
    this.delegateWizard.createPages();
  }

  @Override
  public void init(IWorkbench workbench,
      IStructuredSelection selection)
  {
    super.init(workbench, selection);
    this.delegateWizard.init(workbench, selection);
  }

  @Override
  public boolean performFinish()
  {
    // Whether the wizard closes depends entirely on the delegate's finish result.
    return this.delegateWizard.performFinish();
  }

  public void handleEvent(Event event)
  {
    this.delegateWizard.updatePages(event);
  }
}
