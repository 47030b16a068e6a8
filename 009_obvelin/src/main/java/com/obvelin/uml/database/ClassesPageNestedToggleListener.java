/*
 * Ties the enabled state of the update and refresh buttons to the selection of the page's sub
 * toggle button. The state is read from the sub toggle button, not from the nested toggle button,
 * so this listener behaves the same as the sub toggle listener. Each event ends with a page status
 * refresh, but classStatus is not re-validated.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ClassesPageNestedToggleListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageNestedToggleListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        // Both buttons follow the sub toggle together: selected enables both, unselected disables
        // both.
        if (DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(true);
            DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(true);
        } else {
            DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
        }
        // Only the status display is refreshed; validateOptions is not called here.
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        // Default selection applies the same rule as a plain selection.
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
