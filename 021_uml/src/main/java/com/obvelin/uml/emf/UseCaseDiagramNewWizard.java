/*
 * Wizard that creates a use case diagram file: init stores the workbench and selection and sets
 * the title, addPages builds one DiagramNewWizardPage from them, and finishing is delegated to
 * that page.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.diagram.DiagramNewWizardPage;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class UseCaseDiagramNewWizard extends Wizard
  implements INewWizard
{
  private DiagramNewWizardPage page = null;
  private IStructuredSelection selection;
  private IWorkbench workbench;

  public void addPages()
  {
    this.page = new DiagramNewWizardPage(this.workbench, this.selection);
    addPage(this.page);
  }
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    this.workbench = workbench;
    this.selection = selection;
    setWindowTitle(Messages.getString(925));
  }
  /**
   * The result is the page's createFile outcome, so init and addPages must run first for page to
   * be set.
   */
  public boolean performFinish() {
    return this.page.createFile();
  }
}
