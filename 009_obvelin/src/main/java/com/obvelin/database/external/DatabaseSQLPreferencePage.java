/*
 * Workbench preference page whose content, loading and saving are all done by an
 * SQLPreferencesPanel built with this page as its argument. Dialog units are set up before the
 * panel builds its controls. Defaults reload the panel after the inherited reset, and OK saves the
 * panel before the inherited performOk returns its result.
 */
package com.obvelin.database.external;

import com.obvelin.uml.database.SQLPreferencesPanel;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DatabaseSQLPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {

	private SQLPreferencesPanel sqlPreferenceDelegate = new SQLPreferencesPanel(
			this);

	public void init(IWorkbench workbench) {
		sqlPreferenceDelegate.init(workbench);
	}

	protected Control createContents(Composite parent) {
		// Adjust space
		initializeDialogUnits(parent);
		return sqlPreferenceDelegate.createContents(parent);
	}

	protected void performDefaults() {
		super.performDefaults();
		sqlPreferenceDelegate.load();
	}

	public boolean performOk() {
		sqlPreferenceDelegate.save();
		return super.performOk();
	}

	/**
	 * This override only widens the inherited protected layout helper to public so that code
	 * outside the page hierarchy can call it; the behaviour is unchanged.
	 */
	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
	}

}
