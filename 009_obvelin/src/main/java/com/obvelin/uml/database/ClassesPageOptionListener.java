/*
 * Locks or unlocks the page's name field according to the option button, then re-validates the
 * options and refreshes the page status.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ClassesPageOptionListener implements SelectionListener {
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageOptionListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        // A selected option makes the name field read-only and disables its button, and an
        // unselected option makes both usable again. The option button's own enabled state is left
        // as it is.
        if (DatabaseClassesHibernateWizardPage.getOptionButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(false);
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(false);
        } else {
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(true);
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(true);
        }
        // The new class status must be stored before refreshStatus runs, so that the refresh uses
        // the result of this change.
        this.page.classStatus = this.page.validateOptions();
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        // Default selection uses the same mapping from option selection to name field state.
        if (DatabaseClassesHibernateWizardPage.getOptionButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(false);
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(false);
        } else {
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(true);
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(true);
        }
        this.page.classStatus = this.page.validateOptions();
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }
}
