/*
 * Exposes the folder page's resource group to CreateLinkedResourceGroup as a string value. Reads
 * and writes go straight through to that group.
 */
package com.obvelin.uml.database;

import com.obvelin.database.ui.wizard.page.DatabaseWizardFolderMainPage;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.internal.ide.dialogs.CreateLinkedResourceGroup;

public class FolderPageResourceValue implements CreateLinkedResourceGroup.IStringValue {
    final DatabaseWizardFolderMainPage page;

    public FolderPageResourceValue(DatabaseWizardFolderMainPage databaseWizardFolderMainPage) {
        this.page = databaseWizardFolderMainPage;
    }

    public String getValue() {
        // The group is fetched from the page on each call, not cached, so a replaced group is seen
        // at once.
        return DatabaseWizardFolderMainPage.getResourceGroup(this.page).getResource();
    }

    public void setValue(String str) {
        DatabaseWizardFolderMainPage.getResourceGroup(this.page).setResource(str);
    }

    /**
     * No IResource is ever supplied, so callers get null and must rely on the string value.
     */
    public IResource getResource() {
        return null;
    }
}
