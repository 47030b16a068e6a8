/*
 * Keeps the class-options widgets of the Hibernate classes wizard page consistent with the mode
 * check button. Each SWT selection event reads the current state of the mode and option buttons
 * through the page's static accessors. It then enables or disables the dependent name field,
 * option button and toggle buttons. It also re-runs option validation and refreshes the page
 * status. The listener holds no state of its own beyond the page it was built with.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ClassesPageModeListener implements SelectionListener {
    /**
     * Page whose widgets this listener reads and writes; it is set once in the constructor and is
     * shared with the other listeners of the same page.
     */
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageModeListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        // When mode is on, the option button becomes usable, and its own selection decides whether
        // the name field can be edited. For example, mode on and option on gives a read-only name
        // field with its button disabled.
        if (DatabaseClassesHibernateWizardPage.getModeButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getOptionButton(this.page).setEnabled(true);
            if (DatabaseClassesHibernateWizardPage.getOptionButton(this.page).getSelection()) {
                DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(false);
                DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(false);
            } else {
                DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(true);
                DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(true);
            }
            // In mode, the sub, update, refresh and nested toggle buttons are always disabled,
            // whatever their previous state.
            DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getNestedToggleButton(this.page).setEnabled(false);
        } else {
            // With mode off, the name field and the option button are both locked, but the toggle
            // buttons keep whatever state they had.
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(false);
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(false);
            DatabaseClassesHibernateWizardPage.getOptionButton(this.page).setEnabled(false);
        }
        // Validation runs only after every widget has been updated, and its result is stored in
        // the page before refreshStatus is called.
        this.page.classStatus = this.page.validateOptions();
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        // Default selection repeats the mode check. Here, mode on with the option selected makes
        // the name field editable and enables its button, while an unselected option locks the
        // name field.
        if (DatabaseClassesHibernateWizardPage.getModeButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getOptionButton(this.page).setEnabled(true);
            if (DatabaseClassesHibernateWizardPage.getOptionButton(this.page).getSelection()) {
                DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(true);
                DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(true);
            } else {
                DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(false);
                DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(false);
            }
            DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getNestedToggleButton(this.page).setEnabled(false);
        } else {
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setTextEditable(false);
            DatabaseClassesHibernateWizardPage.getNameField(this.page).setButtonEnabled(false);
            DatabaseClassesHibernateWizardPage.getOptionButton(this.page).setEnabled(false);
        }
        // As in widgetSelected, the class status is recomputed before the status refresh.
        this.page.classStatus = this.page.validateOptions();
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }
}
