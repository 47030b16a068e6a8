/*
 * Hosts a ProfileOptionsPage panel inside a workbench preference page that is backed by the UML
 * plugin's preference store. The page builds a padded grid composite and lets the panel fill it.
 * OK and Restore Defaults go to the panel first and then to the base PreferencePage behavior.
 * Status changes reported to the page switch its validity and update the status line.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ProfileOptionsPage;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusUtil;
import org.eclipse.jdt.internal.ui.wizards.IStatusChangeListener;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * This is the page used to configure preferences for the various code manipulation code artifacts.
 */
@SuppressWarnings("restriction")
public class CodeGenerationPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, IStatusChangeListener{

	/**
	 * Created in the constructor, so it exists before createContents, performOk or performDefaults
	 * use it.
	 */
	private ProfileOptionsPage preferencesPanel;

	public CodeGenerationPreferencePage() {
		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
		setTitle("PreferencesMessages.CodeGenerationPreferencePage.title");
		preferencesPanel= new ProfileOptionsPage();
	}

	/*
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/*
	 * @see PreferencePage#createControl(Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		// The base call builds the page control, and getControl() on the next line depends on it
		// having run.
		super.createControl(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), "org.eclipse.jdt.ui.code_manipulation_preference_context");
	}

	/*
	 * @see PreferencePage#createContents(Composite)
	 */
	public Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		Composite result= new Composite(parent, SWT.NULL);
		GridLayout layout= new GridLayout();
		layout.marginHeight= 5;
		layout.marginWidth= 5;
		result.setLayout(layout);
		GridData gridData= new GridData();
		gridData.horizontalAlignment= GridData.FILL;
		result.setLayoutData(gridData);
		preferencesPanel.createContents(result);
		Dialog.applyDialogFont(result);
		return result;
	}

	/*
	 * @see PreferencePage#performOk()
	 */
	@Override
	public boolean performOk() {
		// If the panel refuses, returning false keeps the preference dialog open and skips the
		// base save.
		if (!preferencesPanel.performOk())
			return false;
		return super.performOk();
	}

	/*
	 * @see PreferencePage#performDefaults()
	 */
	@Override
	public void performDefaults() {
		preferencesPanel.performDefaults();
		super.performDefaults();
	}

	/*
	 * @see org.eclipse.jdt.internal.ui.wizards.IStatusChangeListener#statusChanged(org.eclipse.core.runtime.IStatus)
	 */
	public void statusChanged(IStatus status) {
		// Only an ERROR-severity status disables the page; warnings and info leave it valid and
		// are still shown on the status line.
		setValid(!status.matches(IStatus.ERROR));
		StatusUtil.applyToStatusLine(this, status);
	}
}
