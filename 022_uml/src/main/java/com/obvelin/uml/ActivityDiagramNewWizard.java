/*
 * New-file wizard for activity diagrams. The workbench calls init with the workbench and the
 * current selection, addPages builds the single page from those values, and performFinish
 * delegates file creation and reveal to that page.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.dialogs.ActivityDiagramCreationWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ActivityDiagramNewWizard extends Wizard implements INewWizard {

  private ActivityDiagramCreationWizard page = null;

  private IStructuredSelection selection;

  private IWorkbench workbench;

  @Override
  public void addPages() {
    // The page needs the workbench and selection that init stored, so init must run before
    // addPages.
    page = new ActivityDiagramCreationWizard(workbench, selection);
    addPage(page);
  }

  public void init(IWorkbench workbench, IStructuredSelection selection) {
    this.workbench = workbench;
    this.selection = selection;
    this.setWindowTitle(Messages.getMessage(915));
  }

  public boolean performFinish() {
    // The page's result decides the wizard's outcome; under JFace, returning true closes the
    // wizard and false keeps it open.
    return page.createFileAndReveal();
  }
}
