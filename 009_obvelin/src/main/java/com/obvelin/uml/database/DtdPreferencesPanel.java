/*
 * Builds the DTD preference UI as a single page and copies its four selection flags into the
 * plugin preferences. init configures the host page, and createContents must run before save or
 * storeToPreferences because it creates the page that both of them read.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseDTDPreferencePage;
import com.obvelin.database.ui.parts.DatabaseSchemaDTDPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;

/**
 * The {@link DtdPreferencesPanel} contains all UI components related to
 * the standard dtd preference page.
 */
public class DtdPreferencesPanel {
	private DatabaseDTDPreferencePage preferencePage;

	private DatabaseSchemaDTDPage schemaDtdPage;

	public DtdPreferencesPanel(DatabaseDTDPreferencePage preferencePage) {
		this.preferencePage = preferencePage;
	}

	public void init(IWorkbench workbench) {
		preferencePage.setDescription(Messages4.getString(209));
		preferencePage.setPreferenceStore(DatabasePlugin.getPlugin()
				.getPreferenceStore());
	}

	public Control createContents(Composite parent) {
		schemaDtdPage = new DatabaseSchemaDTDPage(preferencePage);
		// The page builds its own composite under parent, and its fields are populated only after
		// that composite exists.
		Composite dtdComposite = schemaDtdPage.createControl(parent);
		schemaDtdPage.populateFields();

		return dtdComposite;
	}

	public void save() {
		schemaDtdPage.loadSettings();
	}

	public void storeToPreferences() {
		DatabasePreferences prefs = DatabasePlugin.getPlugin().getPreferences();
		// Writes the workspace, own-DTD, URI and public-URL selection flags, then calls
		// saveDtdPreferences once, after all four are set.
		prefs.setWorkspaceSelected(schemaDtdPage.isWorkspaceSelected());
		prefs.setOwnDtdSelected(schemaDtdPage.isOwnDtdSelected());
		prefs.setUriSelected(schemaDtdPage.isUriSelected());
		prefs.setPublicUrlSelected(schemaDtdPage.isPublicUrlSelected());
		prefs.saveDtdPreferences();
	}

}
