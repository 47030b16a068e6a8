/*
 * Builds a tab folder with three tabs for a DatabaseSchemaPreferencePage, fills each tab, and sets
 * the page's validity from validate. save copies every tab's values into the plugin's
 * DatabasePreferences and persists them with one saveSchema call, and load reloads each tab.
 * validate checks the tabs in a fixed order and stops at the first error, so only the first
 * failing tab's message is shown.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseSchemaPreferencePage;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseMappingSchemaPage;
import com.obvelin.database.ui.parts.DatabaseSchemaPage;
import com.obvelin.database.ui.parts.DatabaseTorqueSchemaPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.IWorkbench;

public class SchemaPreferencesPanel {
	private DatabaseSchemaPreferencePage page;
	private DatabaseSchemaPage schemaPage;
	private DatabaseMappingSchemaPage mappingPage;
	private DatabaseTorqueSchemaPage torquePage;
	public SchemaPreferencesPanel(DatabaseSchemaPreferencePage page) {
		super();
		this.page = page;
	}
	public void init(IWorkbench workbench) {
		page.setDescription(Messages4.getString(210));
		page.setPreferenceStore(DatabasePlugin.getPlugin().getPreferenceStore());
	}

	public Control createContents(Composite parent) {
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayout(new TabFolderLayout());
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabFolder.setFont(parent.getFont());

		schemaPage = new DatabaseSchemaPage(page);
		schemaPage.createTabItem(tabFolder);

		mappingPage = new DatabaseMappingSchemaPage(page);
		mappingPage.createTabItem(tabFolder);
		
		torquePage = new DatabaseTorqueSchemaPage(page);
		// All three tabs are created before any is filled. createContents fills the schema tab
		// with populateFields and the Torque tab with loadFromSchema, while load uses loadSettings
		// and loadPreferences instead.
		torquePage.createTab(tabFolder);
		schemaPage.populateFields();
		mappingPage.loadValues();
		torquePage.loadFromSchema();
		// Validation runs only after all three tabs hold values, so an error shows as soon as the
		// page opens.
		page.setValid(validate());
		return tabFolder;
	}
	public void load() {
		schemaPage.loadSettings();
		mappingPage.loadValues();
		torquePage.loadPreferences();
	}
	public void save() {
		DatabasePreferences preferences = DatabasePlugin.getPlugin().getPreferences();

		preferences.setFirstSchemaSetting(schemaPage.isDefaultSelected());
		preferences.setSecondSchemaSetting(schemaPage.isTableOptionSelected());
		preferences.setThirdSchemaSetting(schemaPage.isProcOptionSelected());
		preferences.setFourthSchemaSetting(schemaPage.isViewOptionSelected());
		preferences.setFifthSchemaSetting(schemaPage.isGroupToggleSelected());
		preferences.setSixthSchemaSetting(schemaPage.isSubOptionOneSelected());
		preferences.setSeventhSchemaSetting(schemaPage.isSubOptionTwoSelected());
		preferences.setEighthSchemaSetting(schemaPage.getFirstMethod());
		preferences.setNinthSchemaSetting(schemaPage.getSecondMethod());

		preferences.setFirstMappingSetting(mappingPage.getSchemaName());
		preferences.setSecondMappingSetting(mappingPage.getNameText());

		// getSchemaType() must not be null since equals is called on it; for a non-custom type the
		// stored custom settings keep their old values.
		preferences.setTorqueType(torquePage.getSchemaType());
		// the extra settings only apply to the custom type
		if (torquePage.getSchemaType().equals(DatabaseSchema.CUSTOM_TYPE)) {
			preferences.setFirstCustomTorqueSetting(torquePage.getSize());
			preferences.setSecondCustomTorqueSetting(torquePage.getScale());
			preferences.setThirdCustomTorqueSetting(torquePage.getLength());
		}
		// Unlike the custom values, these four Torque settings are written for every schema type.
		preferences.setFirstTorqueSetting(torquePage.isCreateTables());
		preferences.setSecondTorqueSetting(torquePage.getTarget());
		preferences.setThirdTorqueSetting(torquePage.getPrefix());
		preferences.setFourthTorqueSetting(torquePage.getSuffix());
		preferences.saveSchema();
	}

	/**
	 * Clearing the error and message first means a status that is now fine leaves the page with no
	 * stale text.
	 */
	public boolean validate() {
		page.setErrorMessage(null);
		page.setMessage(null);

		IStatus status = null;
		String message = null;

		// Before createContents runs, all three tab fields are null, so no check runs and the
		// result is true.
		if (schemaPage != null && mappingPage != null && torquePage != null) {
			// schema page
			status = schemaPage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					page.setMessage(null);
					page.setErrorMessage(
							status.getMessage());
					return false;
				}
				// A warning does not stop the checks: a later tab's warning replaces it, and a
				// later error clears it and shows the error instead.
				if (status.getSeverity() == IStatus.WARNING) {
					message = status.getMessage();
					page.setMessage(message, IMessageProvider.WARNING);
				}
			}
			// mapping schema page
			status = mappingPage.getStatus();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					page.setMessage(null);
					page.setErrorMessage(
							status.getMessage());
					return false;
				}
				else
					if (status.getSeverity() == IStatus.WARNING) {
						message = status.getMessage();
						page.setMessage(message, IMessageProvider.WARNING);
					}
			}
			// torque schema page
			status = torquePage.validate();
			if (status != null) {
				if (status.getSeverity() == IStatus.ERROR) {
					page.setMessage(null);
					page
							.setErrorMessage(
									status.getMessage());
					return false;
				}
				else
					if (status.getSeverity() == IStatus.WARNING) {
						message = status.getMessage();
						page.setMessage(message, IMessageProvider.WARNING);
					}
			}
		}
		return true;
	}
}
