/*
 * New-resource wizard whose image, pages, initialisation, finish and event updates are all handled
 * by a DatabaseGenerationDataResourceDelegateWizard. The wizard registers as the SWT Listener and
 * forwards each event to the delegate's updatePageContents. Superclass setup always runs before
 * the delegate in both init and addPages. The three public queries return the delegate's
 * isConnectionMissing, isSchemaMissing and isDtdMissing results as they are.
 */
package com.obvelin.database.external;

import com.obvelin.database.ui.wizard.DatabaseGenerationDataResourceDelegateWizard;
import com.obvelin.uml.database.ResourceLocator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

public class DatabaseGenerationDataResourceWizard extends
    BasicNewResourceWizard implements Listener
{
  private DatabaseGenerationDataResourceDelegateWizard delegateWizard = new DatabaseGenerationDataResourceDelegateWizard(
      this);

  @Override
  protected void initializeDefaultPageImageDescriptor()
  {
    this.delegateWizard.initPageImage();
  }

  public boolean isDatabaseSelected()
  {
    return this.delegateWizard.isConnectionMissing();
  }

  public boolean isGenerationReady()
  {
    return this.delegateWizard.isSchemaMissing();
  }

  public boolean isOutputValid()
  {
    return this.delegateWizard.isDtdMissing();
  }

  @Override
  public void addPages()
  {
    super.addPages();

    // Runs between the superclass pages and the delegate's page creation.
    ResourceLocator.checkLicense();

    this.delegateWizard.createPages();
  }

  @Override
  public void init(IWorkbench workbench,
      IStructuredSelection currentSelection)
  {
    // The superclass stores the workbench and selection first, and the delegate receives the same
    // values afterwards.
    super.init(workbench, currentSelection);
    this.delegateWizard.init(workbench, currentSelection);
  }

  @Override
  public boolean performFinish()
  {
    return this.delegateWizard.performFinish();
  }

  public void handleEvent(Event event)
  {
    this.delegateWizard.updatePageContents(event);
  }
}
