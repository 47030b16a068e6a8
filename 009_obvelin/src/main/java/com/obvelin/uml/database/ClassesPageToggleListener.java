/*
 * Cascades the main toggle button's state down to the sub toggle, update, refresh and nested
 * toggle buttons of the classes page. When the toggle is on, the sub toggle and nested toggle
 * buttons are enabled. The update and refresh buttons then depend on the sub toggle's selection.
 * When the toggle is off, all four dependents are disabled. The page status is refreshed after
 * every change.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

public class ClassesPageToggleListener implements SelectionListener {
    /**
     * Page whose static accessors supply every button this listener reads or changes.
     */
    final DatabaseClassesHibernateWizardPage page;

    public ClassesPageToggleListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetSelected(SelectionEvent selectionEvent) {
        // There are two levels of dependency: the toggle gates the sub toggle, and the sub toggle
        // gates update and refresh.
        if (DatabaseClassesHibernateWizardPage.getToggleButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).setEnabled(true);
            // The sub toggle's selection is read just after it is enabled, so a selection left
            // over from earlier is honoured. For example, toggle on with the sub toggle still
            // selected re-enables update and refresh at once.
            if (DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).getSelection()) {
                DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(true);
                DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(true);
            } else {
                DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
                DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
            }
            // The nested toggle button depends only on the main toggle, not on the sub toggle.
            DatabaseClassesHibernateWizardPage.getNestedToggleButton(this.page).setEnabled(true);
        } else {
            // Turning the toggle off disables the sub toggle but keeps its selection, which the
            // check above picks up again when the toggle is turned back on.
            DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getNestedToggleButton(this.page).setEnabled(false);
        }
        // Only the status display is refreshed; validateOptions is not called, unlike in the mode
        // and option listeners.
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }

    @Override // org.eclipse.swt.events.SelectionListener
    public void widgetDefaultSelected(SelectionEvent selectionEvent) {
        // Default selection runs the identical cascade.
        if (DatabaseClassesHibernateWizardPage.getToggleButton(this.page).getSelection()) {
            DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).setEnabled(true);
            if (DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).getSelection()) {
                DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(true);
                DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(true);
            } else {
                DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
                DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
            }
            DatabaseClassesHibernateWizardPage.getNestedToggleButton(this.page).setEnabled(true);
        } else {
            DatabaseClassesHibernateWizardPage.getSubToggleButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getUpdateButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getRefreshButton(this.page).setEnabled(false);
            DatabaseClassesHibernateWizardPage.getNestedToggleButton(this.page).setEnabled(false);
        }
        DatabaseClassesHibernateWizardPage.refreshStatus(this.page);
    }
}
