package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Keeps the sub-option controls in step with the options-mode button. The sub-option button is
 * enabled only while options mode is selected. Its two dependent controls are enabled only while
 * both buttons are selected.
 */
public class ClassesPageToggleListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageToggleListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        // When options mode is off, every dependent control is disabled, whatever the sub-option
        // button's own selection.
        if (DatabaseClassesHibernateWizardPage.getOptionsModeButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).setEnabled(true);
            if (DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).getSelection()) {
                DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(true);
                DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(true);
            } else {
                DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(false);
                DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(false);
            }
            DatabaseClassesHibernateWizardPage.getOptionsModeControl(this.page).setEnabled(true);
        } else {
            DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getOptionsModeControl(this.page).setEnabled(false);
        }
        // Called in both branches, after every enable state has been set.
        DatabaseClassesHibernateWizardPage.updatePage(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        if (DatabaseClassesHibernateWizardPage.getOptionsModeButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).setEnabled(true);
            if (DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).getSelection()) {
                DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(true);
                DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(true);
            } else {
                DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(false);
                DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(false);
            }
            DatabaseClassesHibernateWizardPage.getOptionsModeControl(this.page).setEnabled(true);
        } else {
            DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getOptionsModeControl(this.page).setEnabled(false);
        }
        DatabaseClassesHibernateWizardPage.updatePage(this.page);
    }
}
