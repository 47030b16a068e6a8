package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseClassesHibernateWizardPage;

/**
 * Forwards row and field events from the data tree to the static handlers of the classes page.
 */
public class ClassesPageTreeListener implements DataSQLRowListener, ElementListener, IndexedElementListener {
    final DatabaseClassesHibernateWizardPage page;

    private ClassesPageTreeListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage) {
        this.page = databaseClassesHibernateWizardPage;
    }

    @Override
    public void schemaChanged(DataRow dataRow) {
        DatabaseClassesHibernateWizardPage.handleSchemaChanged(this.page, dataRow);
    }

    @Override
    public void fieldIndexChanged(DataColumnEntry dataColumnEntry, int i) {
        DatabaseClassesHibernateWizardPage.handleFieldIndexChanged(this.page, dataColumnEntry, i);
    }

    /**
     * Field edits are ignored. Only schema, package and field-index changes reach the page.
     */
    @Override
    public void fieldChanged(DataColumnEntry dataColumnEntry) {
    }

    @Override
    public void packageChanged(DataRow dataRow) {
        DatabaseClassesHibernateWizardPage.handlePackageChanged(this.page, dataRow);
    }

    /**
     * Removals are ignored too.
     */
    @Override
    public void fieldRemoved(DataColumnEntry dataColumnEntry) {
    }

    // Delegates to the private constructor; the second argument is not used.
    public ClassesPageTreeListener(DatabaseClassesHibernateWizardPage databaseClassesHibernateWizardPage, ClassesPageTreeListener classesPageTreeListener) {
        this(databaseClassesHibernateWizardPage);
    }
}
