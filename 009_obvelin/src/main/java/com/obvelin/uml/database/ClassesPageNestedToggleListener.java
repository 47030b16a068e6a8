package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Same logic as ClassesPageSubToggleListener. The two sub-option controls follow the sub-option
 * button's selection, and the page is then updated.
 */
public class ClassesPageNestedToggleListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageNestedToggleListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        if (DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(true);
            DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(true);
        } else {
            DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(false);
        }
        DatabaseClassesHibernateWizardPage.updatePage(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        if (DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(true);
            DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(true);
        } else {
            DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(false);
        }
        DatabaseClassesHibernateWizardPage.updatePage(this.page);
    }
}
