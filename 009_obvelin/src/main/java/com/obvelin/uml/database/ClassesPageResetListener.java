package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Disables every tree and option control at once: both parts of the element tree, the use-all
 * button, the sub-option button and its two controls, and the options-mode control.
 */
public class ClassesPageResetListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageResetListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(false);
        DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(false);
        DatabaseClassesHibernateWizardPage.getUseAllButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getOptionsModeControl(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.updatePage(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(false);
        DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(false);
        DatabaseClassesHibernateWizardPage.getUseAllButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.getOptionsModeControl(this.page).setEnabled(false);
        DatabaseClassesHibernateWizardPage.updatePage(this.page);
    }
}
