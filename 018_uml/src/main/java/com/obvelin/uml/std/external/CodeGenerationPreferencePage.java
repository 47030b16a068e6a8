/*
 * Preference page that hosts a code template configuration block inside a padded composite. It
 * passes OK and Restore Defaults on to the block and turns the status the block reports into the
 * page's validity and status line.
 */
package com.obvelin.uml.std.external;

import com.obvelin.uml.dialogs.CodeTemplateConfigurationBlock;
import com.obvelin.uml.std.UMLStandardPlugin;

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
 * The page to configure the code template settings.
 */
public class CodeGenerationPreferencePage extends PreferencePage implements
		IStatusChangeListener, IWorkbenchPreferencePage {

	private CodeTemplateConfigurationBlock codeTemplateConfigurationBlock;

	/**
	 * Default constructor.
	 */
	public CodeGenerationPreferencePage() {
		// Preferences are read from and written to the standard UML plugin's store.
		setPreferenceStore(UMLStandardPlugin.getInstance().getPreferenceStore());
		setTitle("PreferencesMessages.CodeGenerationPreferencePage.title");
		codeTemplateConfigurationBlock = new CodeTemplateConfigurationBlock();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		// The help context can only be attached after super.createControl, because getControl
		// returns null before that.
		super.createControl(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(),
				"org.eclipse.jdt.ui.code_manipulation_preference_context");
	}

	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gd);
		// The block builds all of its widgets inside this composite.
		codeTemplateConfigurationBlock.createContents(composite);

		// Applied after the block's widgets exist so that they all get the dialog font.
		Dialog.applyDialogFont(composite);
		return composite;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	@Override
	public boolean performOk() {
		// If the block refuses, false keeps the dialog open and the superclass step is skipped.
		if (!codeTemplateConfigurationBlock.performOk()) {
			return false;
		}
		return super.performOk();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	@Override
	protected void performDefaults() {
		// The block is reset first, then the page's default handling runs.
		codeTemplateConfigurationBlock.performDefaults();
		super.performDefaults();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jdt.internal.ui.wizards.IStatusChangeListener#statusChanged(org.eclipse.core.runtime.IStatus)
	 */
	public void statusChanged(IStatus status) {
		// Only ERROR severity makes the page invalid; warnings and info leave it valid but are
		// still shown in the status line.
		setValid(!status.matches(IStatus.ERROR));
		StatusUtil.applyToStatusLine(this, status);
	}
}
