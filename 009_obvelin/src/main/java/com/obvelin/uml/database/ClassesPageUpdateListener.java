/*
 * Refreshes the classes page status whenever the widget it is attached to is selected. No widget
 * state or validation result is changed.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ClassesPageUpdateListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageUpdateListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        // Both the selected and the default-selected events lead only to this refresh.
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }
}
