/*
 * Returns the classes page to a fully locked state on selection. Every dependent control is
 * disabled: the name field, the option button and all four toggle or action buttons. The status is
 * refreshed afterwards.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ClassesPageResetListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageResetListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        // The mode and toggle buttons themselves are not touched, so their selection can disagree
        // with the locked controls until one of their listeners runs again.
        DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(false);
        DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(false);
        DatabaseClassesHibernateWizardPage.getOptionButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
        // After this line no control that depends on mode or toggle remains enabled.
        DatabaseClassesHibernateWizardPage.getNestedToggleButton(this.page).setEnabled(false);
        // Validation is not re-run, so classStatus keeps its previous value through the refresh.
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        // Default selection performs the same full lockdown.
        DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(false);
        DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(false);
        DatabaseClassesHibernateWizardPage.getOptionButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getNestedToggleButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }
}
