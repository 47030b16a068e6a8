/*
 * Holds one selection button bound to the code generation activation preference in the plug-in's
 * preference store. The constructor loads the stored value. createContents places the button in a
 * two-column grid and enables it only when the license manager reports feature 20 enabled.
 * performOk writes the selection back and saves the plug-in preferences, while performDefaults
 * only reloads the store's default into the button without saving.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;

import java.util.Map;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Options block for the code generation activation preference.
 */
public class ProfileOptionsPage {

	private static final String JAVADOC_OPTION="org.eclipse.jdt.ui.javadoc"; //$NON-NLS-1$

	/**
	 * Created along with the object, so the constructor can set its label and selection before any
	 * widget exists; the widgets appear only in createContents.
	 */
	private SelectionButtonDialogField activationField=new SelectionButtonDialogField(96);
	
	public ProfileOptionsPage() {
		activationField.setLabelText(Messages.getMessage(201));
		IPreferenceStore preferenceStore=UMLPlugin.getDefault().getPreferenceStore();
		activationField.setSelection(preferenceStore.getBoolean("com.obvelin.uml.CodeGenerationActivation")); //$NON-NLS-1$
	}
	
	public Control createContents(Composite parent){
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout =new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The button spans both columns of the two-column grid.
		activationField.doFillIntoGrid(composite, 2);
		activationField.setEnabled(HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 20, true));
		return composite;
	}
	
	public Map getOptions(boolean inheritJavaCoreOptions) {
		// Returns JavaCore's current options map; the boolean argument does not affect the result.
		Map workingCopy = JavaCore.getOptions();

		return workingCopy;
	}

	public boolean performOk() {
		IPreferenceStore preferenceStore=UMLPlugin.getDefault().getPreferenceStore();
		preferenceStore.setValue("com.obvelin.uml.CodeGenerationActivation", activationField.isSelected()); //$NON-NLS-1$
		UMLPlugin.getDefault().savePluginPreferences();
		// Always returns true once the preference is saved.
		return true;
	}

	public void performDefaults() {
		IPreferenceStore preferenceStore=UMLPlugin.getDefault().getPreferenceStore();
		activationField.setSelection(preferenceStore.getDefaultBoolean("com.obvelin.uml.CodeGenerationActivation")); //$NON-NLS-1$
	}
	
}
