/*
 * Lets a selection on a folder page widget switch the page's advanced section.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class FolderPageBrowseListener extends SelectionAdapter {
    final DatabaseWizardFolderMainPage page;

    public FolderPageBrowseListener(DatabaseWizardFolderMainPage databaseWizardFolderMainPage) {
        this.page = databaseWizardFolderMainPage;
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        // Each selection flips the section, so two selections bring it back to its starting state.
        this.page.toggleAdvanced();
    }
}
