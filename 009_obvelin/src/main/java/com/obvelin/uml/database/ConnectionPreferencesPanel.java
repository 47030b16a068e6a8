/*
 * Builds the two-tab database connection preference UI for a host preference page and copies its
 * values into the plugin's preferences. Call init first, then createContents, which creates both
 * tab pages, links them and fills them. Only after that may save or storeToPreferences run, since
 * both read the pages created there.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseConnectionPreferencePage;
import com.obvelin.database.ui.TabFolderLayout;
import com.obvelin.database.ui.parts.DatabaseClasspathPage;
import com.obvelin.database.ui.parts.DatabasePage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.IWorkbench;

/**
 * The {@link ConnectionPreferencesPanel} contains all UI components related to
 * the standard database connection preference page.
 */
public class ConnectionPreferencesPanel {
	private DatabaseConnectionPreferencePage connectionPage;

	private DatabasePage databasePage;

	private DatabaseClasspathPage classpathPage;

	public ConnectionPreferencesPanel(
			DatabaseConnectionPreferencePage connectionPage) {
		this.connectionPage = connectionPage;
	}

	public void init(IWorkbench workbench) {
		// Gives the host page its description text and the database plugin's preference store.
		connectionPage.setDescription(Messages4.getString(208));
		connectionPage.setPreferenceStore(DatabasePlugin.getPlugin()
				.getPreferenceStore());
	}

	public Control createContents(Composite parent) {
		TabFolder tabs = new TabFolder(parent, SWT.NONE);
		tabs.setLayout(new TabFolderLayout());
		tabs.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabs.setFont(parent.getFont());

		// Database tab
		databasePage = new DatabasePage(connectionPage);
		databasePage.createTabItem(tabs);

		// Database Classpath tab
		classpathPage = new DatabaseClasspathPage(connectionPage);
		classpathPage.createTabItem(tabs);

		// Links the classpath page into the database page, so both tabs must already exist at this
		// point.
		databasePage.setClasspathPage(classpathPage);

		// Loading happens only after the link is in place, so the database page can reach the
		// classpath page while it loads.
		databasePage.loadSettings();
		classpathPage.loadClasspath();

		return tabs;
	}

	public void save() {
		// Both calls go to pages created in createContents; calling this before it throws
		// NullPointerException.
		classpathPage.reload();
		databasePage.restoreDefaults();
	}

	public void storeToPreferences() {
		// Copies the classpath entries, definition text, DTD location, DTD URL and workspace-DTD
		// flag, then calls saveConnectionPreferences once, after every value is set.
		DatabasePreferences prefs = DatabasePlugin.getPlugin().getPreferences();
		prefs.setClasspathEntries(classpathPage.getEntries());
		prefs.setDefinition(databasePage.getDefinitionText());
		prefs.setDtdLocation(databasePage.getFieldValue());
		prefs.setDtdUrl(databasePage.getComboText());
		prefs.setWorkspaceDtdChecked(databasePage.isChecked());
		prefs.saveConnectionPreferences();
	}

}
