/*
 * Re-validates the folder page on any SWT event it is registered for.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class FolderPageCompletionListener implements Listener {
    final DatabaseWizardFolderMainPage page;

    public FolderPageCompletionListener(DatabaseWizardFolderMainPage databaseWizardFolderMainPage) {
        this.page = databaseWizardFolderMainPage;
    }

    public void handleEvent(Event event) {
        // validatePage decides page completion first, and only then is setErrorsAsMessages called
        // with false.
        this.page.setPageComplete(this.page.validatePage());
        DatabaseWizardFolderMainPage.setErrorsAsMessages(this.page, false);
    }
}
