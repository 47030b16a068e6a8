package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseGenerationHibernateWizardPage;

/**
 * Forwards row and field events from the data tree to the static handlers of the generation page.
 */
public class GenerationPageTreeListener implements DataSQLRowListener, ElementListener, IndexedElementListener {
    final DatabaseGenerationHibernateWizardPage page;

    private GenerationPageTreeListener(DatabaseGenerationHibernateWizardPage databaseGenerationHibernateWizardPage) {
        this.page = databaseGenerationHibernateWizardPage;
    }

    @Override
    public void schemaChanged(DataRow dataRow) {
        DatabaseGenerationHibernateWizardPage.handleSchemaChanged(this.page, dataRow);
    }

    @Override
    public void fieldIndexChanged(DataColumnEntry dataColumnEntry, int i) {
        DatabaseGenerationHibernateWizardPage.handleFieldIndexChanged(this.page, dataColumnEntry, i);
    }

    /**
     * Field edits are ignored. Only schema, package and field-index changes reach the page.
     */
    @Override
    public void fieldChanged(DataColumnEntry dataColumnEntry) {
    }

    @Override
    public void packageChanged(DataRow dataRow) {
        DatabaseGenerationHibernateWizardPage.handlePackageChanged(this.page, dataRow);
    }

    /**
     * Removals are ignored too.
     */
    @Override
    public void fieldRemoved(DataColumnEntry dataColumnEntry) {
    }

    // Delegates to the private constructor; the second argument is not used.
    public GenerationPageTreeListener(DatabaseGenerationHibernateWizardPage databaseGenerationHibernateWizardPage, GenerationPageTreeListener generationPageTreeListener) {
        this(databaseGenerationHibernateWizardPage);
    }
}
