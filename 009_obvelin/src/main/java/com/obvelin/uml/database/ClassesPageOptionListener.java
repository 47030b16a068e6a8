package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Reacts to the use-all button. While it is selected, both parts of the element tree are disabled.
 * Otherwise both are enabled.
 */
public class ClassesPageOptionListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageOptionListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        if (DatabaseClassesHibernateWizardPage.getUseAllButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(false);
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(false);
        } else {
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(true);
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(true);
        }
        // Recomputed after the tree's enablement changes and before updatePage.
        this.page.treeSelection = this.page.computeTreeSelection();
        DatabaseClassesHibernateWizardPage.updatePage(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        if (DatabaseClassesHibernateWizardPage.getUseAllButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(false);
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(false);
        } else {
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(true);
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(true);
        }
        this.page.treeSelection = this.page.computeTreeSelection();
        DatabaseClassesHibernateWizardPage.updatePage(this.page);
    }
}
