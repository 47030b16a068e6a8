/*
 * Refreshes the classes page status on any selection of the widget it is attached to, and changes
 * no widget state.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ClassesPageRefreshListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageRefreshListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        // Only the status is refreshed; classStatus is not recomputed, so it keeps the value from
        // the last validation.
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }
}
