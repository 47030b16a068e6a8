/*
 * Forwards row events from a wizard tree to the generation page. Added rows go to
 * handleSchemaChanged, indexed updates to handleFieldIndexChanged and removed rows to
 * handlePackageChanged. Plain updates and deletions are ignored. One instance serves all three
 * tree listener interfaces.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseGenerationHibernateWizardPage;

public class GenerationPageTreeListener implements WizardTreeListener, WizardTreeMoveListener, WizardTreeRemoveListener {
    final DatabaseGenerationHibernateWizardPage page;

    /**
     * Private, so the only way to build an instance is the public two-argument constructor.
     */
    private GenerationPageTreeListener(DatabaseGenerationHibernateWizardPage databaseGenerationHibernateWizardPage) {
        this.page = databaseGenerationHibernateWizardPage;
    }

    @Override
    public void itemAdded(DataRow dataRow) {
        // An added row is reported to the page as a schema change.
        DatabaseGenerationHibernateWizardPage.handleSchemaChanged(this.page, dataRow);
    }

    @Override
    public void itemUpdatedAt(DataRow dataColumnEntry, int i) {
        // Both the row and the changed index are passed on.
        DatabaseGenerationHibernateWizardPage.handleFieldIndexChanged(this.page, dataColumnEntry, i);
    }

    /**
     * An update without an index is ignored.
     */
    @Override
    public void itemUpdated(DataRow dataColumnEntry) {
    }

    @Override
    public void itemRemoved(DataRow dataRow) {
        // A removed row is reported as a package change, not as a removal.
        DatabaseGenerationHibernateWizardPage.handlePackageChanged(this.page, dataRow);
    }

    @Override
    public void itemDeleted(DataRow dataColumnEntry) {
    }

    // Delegates to the private constructor; the second argument is not used.
    public GenerationPageTreeListener(DatabaseGenerationHibernateWizardPage databaseGenerationHibernateWizardPage, GenerationPageTreeListener generationPageTreeListener) {
        this(databaseGenerationHibernateWizardPage);
    }
}
