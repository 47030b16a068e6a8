/*
 * Shows the general preferences page by wrapping a GeneralPreferencesPanel that builds the
 * controls, loads defaults and saves values. The page re-exposes protected PreferencePage members
 * so the panel can use them.
 */
package com.obvelin.database.external;

import com.obvelin.uml.database.GeneralPreferencesPanel;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DatabasePreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
	private GeneralPreferencesPanel delegatePage;

	public DatabasePreferencePage()
	{
		delegatePage = new GeneralPreferencesPanel(this);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		delegatePage.init(workbench);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		return delegatePage.createContents(parent);
	}
	
	/**
	 * The base defaults run first, and then the panel loads its own defaults into its controls.
	 */
	@Override
	protected void performDefaults() {
		super.performDefaults();
		delegatePage.loadDefaults();
	}
	
	/**
	 * The panel saves before the base OK handling, so its values are stored before the dialog
	 * closes.
	 */
	@Override
	public boolean performOk() {
		delegatePage.save();
		return super.performOk();
	}

	/**
	 * This override only widens access so the panel can lay out its buttons like the page's own.
	 */
	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
	}
}
