package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Switches between tree mode and options mode. In tree mode the use-all button is enabled and all
 * option controls are disabled. Otherwise the tree and the use-all button are disabled, and the
 * option controls keep their current state.
 */
public class ClassesPageModeListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageModeListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        if (DatabaseClassesHibernateWizardPage.getTreeModeButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getUseAllButton(this.page).setEnabled(true);
            // With use-all selected, both tree parts are disabled. With it cleared, the tree is
            // enabled for picking.
            if (DatabaseClassesHibernateWizardPage.getUseAllButton(this.page).getSelection()) {
                DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(false);
                DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(false);
            } else {
                DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(true);
                DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(true);
            }
            DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getOptionsModeControl(this.page).setEnabled(false);
        } else {
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(false);
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(false);
            DatabaseClassesHibernateWizardPage.getUseAllButton(this.page).setEnabled(false);
        }
        // The tree selection is recomputed after the enable states change and before updatePage
        // runs.
        this.page.treeSelection = this.page.computeTreeSelection();
        DatabaseClassesHibernateWizardPage.updatePage(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        if (DatabaseClassesHibernateWizardPage.getTreeModeButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getUseAllButton(this.page).setEnabled(true);
            if (DatabaseClassesHibernateWizardPage.getUseAllButton(this.page).getSelection()) {
                DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(true);
                DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(true);
            } else {
                DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(false);
                DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(false);
            }
            DatabaseClassesHibernateWizardPage.getSubOptionButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getSubOptionPrimaryControl(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getSubOptionSecondaryControl(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getOptionsModeControl(this.page).setEnabled(false);
        } else {
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setPrimaryEnabled(false);
            DatabaseClassesHibernateWizardPage.getElementTree(this.page).setSecondaryEnabled(false);
            DatabaseClassesHibernateWizardPage.getUseAllButton(this.page).setEnabled(false);
        }
        this.page.treeSelection = this.page.computeTreeSelection();
        DatabaseClassesHibernateWizardPage.updatePage(this.page);
    }
}
