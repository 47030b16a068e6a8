/*
 * Enables or disables the update and refresh buttons together, according to whether the sub toggle
 * button is selected, then refreshes the page status.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ClassesPageSubToggleListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageSubToggleListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        // The selected state maps directly to enablement. For example, selected gives both buttons
        // enabled, and cleared gives both disabled.
        if (DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(true);
            DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(true);
        } else {
            DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
        }
        // The refresh comes last so that it sees the new enabled states; classStatus is left
        // unchanged.
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        // Default selection follows the same rule.
        if (DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(true);
            DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(true);
        } else {
            DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
        }
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }
}
