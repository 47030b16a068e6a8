/*
 * Adapts a DatabaseTemplatesPage to a DatabaseTemplatesPreferencePage. createContents builds that
 * page and loads stored preferences, and validate turns its status into the page's error or
 * warning text. handleEvent revalidates and refreshes the container's buttons, and save persists
 * two template options, then calls ConnectionCleaner.clean when the default option is not
 * selected.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseTemplatesPreferencePage;
import com.obvelin.database.ui.parts.DatabaseTemplatesPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbench;

public class TemplatesPreferencesPanel {
	private DatabaseTemplatesPreferencePage page;
	private DatabaseTemplatesPage templatesPage;
	public TemplatesPreferencesPanel(DatabaseTemplatesPreferencePage page) {
		super();
		this.page = page;
	}
	public void init(IWorkbench workbench) {
		page.setDescription(Messages4.getString(471));
		page.setPreferenceStore(DatabasePlugin.getPlugin().getPreferenceStore());
	}

	public Control createContents(Composite parent) {
		templatesPage = new DatabaseTemplatesPage(page);
		Composite root = templatesPage.createControl(parent);
		templatesPage.loadPreferences();
		return root;
	}
	/**
	 * Validity is set before updateButtons, so the container's buttons reflect the new state.
	 */
	public void handleEvent(Event event) {
		page.setValid(validate());
		page.getContainer().updateButtons();
	}
	public boolean validate() {
		page.setErrorMessage(null);
		page.setMessage(null);
		IStatus status = null;
		String message = null;
		// Until createContents builds templatesPage, validate returns true without checking. An
		// ERROR status returns false with its message shown, and a WARNING sets a warning but
		// still returns true.
		if (templatesPage != null) {
			// template page
			status = templatesPage.validate();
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
		}
		return true;
	}
	/**
	 * This resets the templates page to its defaults; nothing is stored until save is called.
	 */
	public void load() {
		templatesPage.restoreDefaults();
	}
	public void save() {
		DatabasePreferences preferences = DatabasePlugin.getPlugin().getPreferences();
		preferences.setFirstTemplateOption(templatesPage.isDefaultSelected());
		preferences.setSecondTemplateOption(templatesPage.getProjectName());
		preferences.saveTemplates();
		// isDefaultSelected is read again after saveTemplates, so the clean runs only once the new
		// values are persisted.
		if (!templatesPage.isDefaultSelected())
			ConnectionCleaner.clean();
	}
}
