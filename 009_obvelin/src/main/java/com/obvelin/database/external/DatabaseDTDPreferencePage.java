/*
 * Backs a workbench preference page for DTD settings with a DtdPreferencesPanel, which builds the
 * controls and handles the values. The page passes itself to the panel when it is constructed, so
 * the panel can call back into it. Restoring defaults runs the base step and then the panel's
 * save. OK writes the panel's values to the preference store before returning the base result,
 * which accepts the OK.
 */
package com.obvelin.database.external;

import com.obvelin.uml.database.DtdPreferencesPanel;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DatabaseDTDPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {

	private DtdPreferencesPanel delegate = new DtdPreferencesPanel(this);

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench
	 *      )
	 */
	public void init(IWorkbench workbench) {
		delegate.init(workbench);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse
	 *      .swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		// Records font metrics for dialog-unit conversions; it must run before the panel creates
		// widgets that are sized through those conversions.
		initializeDialogUnits(parent);
		return delegate.createContents(parent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	@Override
	protected void performDefaults() {
		super.performDefaults();
		delegate.save();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	@Override
	public boolean performOk() {
		// Storing comes first, so the dialog accepts OK only after the values have been written.
		delegate.storeToPreferences();
		return super.performOk();
	}

	/**
	 * Public rather than the protected DialogPage version, so the panel in another package can
	 * give buttons the page's standard size.
	 */
	@Override
	public GridData setButtonLayoutData(Button button) {
		return super.setButtonLayoutData(button);
	}

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
	}

}
