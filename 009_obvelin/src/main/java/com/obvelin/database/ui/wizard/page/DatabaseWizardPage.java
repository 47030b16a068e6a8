/*
 * Abstract base for the database wizard pages, each of which is also an SWT Listener. Subclasses
 * supply validatePage, which handleEvent uses to revalidate the wizard's pages and keep their
 * completion flags in step. The listener given to the constructor is stored in the public
 * forwardListener field.
 */
package com.obvelin.database.ui.wizard.page;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public abstract class DatabaseWizardPage extends WizardPage implements Listener {

  public Listener forwardListener;

  public DatabaseWizardPage(Listener listener, String pageName) {
    super(pageName);
    this.forwardListener = listener;
  }

  /**
   * If this page is valid, each DatabaseWizardPage in the wizard is validated in order, stopping
   * at the first failure. Then all of those pages, plus the current page, are marked either
   * complete or incomplete. If this page is invalid, only the current page, whichever it is, is
   * marked incomplete.
   */
  public void handleEvent(Event event) {
    if (validatePage()) {
      boolean valid = true;
      for (int i = 0; i < getWizard().getPageCount(); i++) {
        if (getWizard().getPages() [i] instanceof DatabaseWizardPage) {
          valid = ((DatabaseWizardPage) getWizard().getPages() [i]).validatePage();
          if (!valid) {
            break;
          }
        }
      }
      if (valid) {
        for (int i = 0; i < getWizard().getPageCount(); i++) {
          if (getWizard().getPages() [i] instanceof DatabaseWizardPage) {
            ((DatabaseWizardPage) getWizard().getPages() [i]).setPageComplete(true);
          }
        }
        if (getContainer().getCurrentPage() instanceof DatabaseWizardPage) {
          ((DatabaseWizardPage) getContainer().getCurrentPage()).setPageComplete(true);
        }
      } else {
        for (int i = 0; i < getWizard().getPageCount(); i++) {
          if (getWizard().getPages() [i] instanceof DatabaseWizardPage) {
            ((DatabaseWizardPage) getWizard().getPages() [i]).setPageComplete(false);
          }
        }
        if (getContainer().getCurrentPage() instanceof DatabaseWizardPage) {
          ((DatabaseWizardPage) getContainer().getCurrentPage()).setPageComplete(false);
        }
      }
    } else {
      if (getContainer().getCurrentPage() instanceof DatabaseWizardPage) {
        ((DatabaseWizardPage) getContainer().getCurrentPage()).setPageComplete(false);
      }
    }
  }

  public abstract boolean validatePage();
}
