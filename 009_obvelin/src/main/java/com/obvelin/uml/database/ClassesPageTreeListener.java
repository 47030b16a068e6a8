/*
 * Forwards row events from a wizard tree to the classes page. Added rows, rows updated at an index
 * and removed rows each go to a matching static page method. Plain updates and deletions are
 * ignored. The same object serves as listener for all three tree listener interfaces.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

public class ClassesPageTreeListener implements WizardTreeListener, WizardTreeMoveListener, WizardTreeRemoveListener {
    final DatabaseClassesHibernateWizardPage page;

    /**
     * Private, so instances come only from the public two-argument constructor below.
     */
    private ClassesPageTreeListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override
    public void itemAdded(DataRow dataRow) {
        // The added row is passed through unchanged, together with the page.
        DatabaseClassesHibernateWizardPage.dispatchFieldChange(this.page, dataRow);
    }

    @Override
    public void itemUpdatedAt(DataRow dataColumnEntry, int i) {
        // Both the row and its index are forwarded, so the page can tell which position changed.
        DatabaseClassesHibernateWizardPage.dispatchFieldIndexChange(this.page, dataColumnEntry, i);
    }

    /**
     * A plain update with no index has no effect on the page.
     */
    @Override
    public void itemUpdated(DataRow dataColumnEntry) {
    }

    @Override
    public void itemRemoved(DataRow dataRow) {
        // Removals are routed to dispatchFieldEdited, not to a removal method.
        DatabaseClassesHibernateWizardPage.dispatchFieldEdited(this.page, dataRow);
    }

    @Override
    public void itemDeleted(DataRow dataColumnEntry) {
    }

    // Delegates to the private constructor; the second argument is not used.
    public ClassesPageTreeListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage, ClassesPageTreeListener classesPageTreeListener) {
        this(databaseClassesHibernateWizardPage);
    }
}
