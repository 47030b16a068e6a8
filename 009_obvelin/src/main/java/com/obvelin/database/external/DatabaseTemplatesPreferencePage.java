/*
 * Workbench preference page and SWT listener that routes init, content creation, loading, saving
 * and every received event to a TemplatesPreferencesPanel built with this page. The order of steps
 * matters. Dialog units are set up before the panel creates its controls, so unit conversion has
 * font metrics to work with. Defaults reload the panel after the inherited reset, and OK saves the
 * panel before the inherited performOk returns its result.
 */
package com.obvelin.database.external;

import com.obvelin.uml.database.TemplatesPreferencesPanel;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DatabaseTemplatesPreferencePage extends PreferencePage implements
		Listener, IWorkbenchPreferencePage {

	private TemplatesPreferencesPanel templatesPreferenceDelegate = new TemplatesPreferencesPanel(
			this);

	public void init(IWorkbench workbench) {
		templatesPreferenceDelegate.init(workbench);
	}

	protected Control createContents(Composite parent) {
		// Adjust space
		initializeDialogUnits(parent);
		return templatesPreferenceDelegate.createContents(parent);
	}

	protected void performDefaults() {
		super.performDefaults();
		templatesPreferenceDelegate.load();
	}

	public boolean performOk() {
		templatesPreferenceDelegate.save();
		return super.performOk();
	}

	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
	}

	public void handleEvent(Event event) {
		// Unlike the schema page, this page does not set its own valid flag here. What an event
		// changes is left entirely to the panel.
		templatesPreferenceDelegate.handleEvent(event);
	}

}
