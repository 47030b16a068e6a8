/*
 * Workbench preference page that also acts as an SWT listener and delegates content, loading and
 * saving to a SchemaPreferencesPanel constructed with this page. Every event the page receives
 * turns the panel's validate result into the page's valid flag, which the preference dialog uses
 * to enable OK. Defaults reload the panel after the inherited reset, and OK saves the panel before
 * the inherited step returns its result.
 */
package com.obvelin.database.external;

import com.obvelin.uml.database.SchemaPreferencesPanel;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DatabaseSchemaPreferencePage extends PreferencePage implements
		Listener, IWorkbenchPreferencePage {

	private SchemaPreferencesPanel schemaPreferenceDelegate = new SchemaPreferencesPanel(
			this);

	public void handleEvent(Event event) {
		// Validation runs again on every event, so the valid state tracks the last edit rather
		// than a stored result.
		this.setValid(schemaPreferenceDelegate.validate());
	}

	public void init(IWorkbench workbench) {
		schemaPreferenceDelegate.init(workbench);
	}

	protected Control createContents(Composite parent) {
		// Adjust space
		initializeDialogUnits(parent);
		return schemaPreferenceDelegate.createContents(parent);
	}

	protected void performDefaults() {
		super.performDefaults();
		schemaPreferenceDelegate.load();
	}

	public boolean performOk() {
		schemaPreferenceDelegate.save();
		return super.performOk();
	}

	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
	}

}
