/*
 * Shows an OK/Cancel question with a checkbox that controls whether the same question is asked
 * again. The checkbox listener writes the opposite of the box's state straight into the plugin
 * preference store under preferenceKey, and openUnlessSuppressed reads that key to decide whether
 * to show the dialog at all.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class PreferenceToggleDialog extends MessageDialog {

	private String checkboxLabel;

	private boolean checkedByDefault;

	/**
	 * Package-visible, like preferenceKey, so PreferenceToggleListener can read it.
	 */
	Button toggleButton;

	String preferenceKey;

	protected PreferenceToggleDialog(Shell parentShell, String title,
			String message, String checkboxLabel, boolean checkedByDefault,
			String preferenceKey) {
		super(parentShell, title, null, message, MessageDialog.QUESTION,
				new String[] { IDialogConstants.OK_LABEL,
						IDialogConstants.CANCEL_LABEL }, 0);
		this.checkboxLabel = checkboxLabel;
		this.checkedByDefault = checkedByDefault;
		this.preferenceKey = preferenceKey;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.MessageDialog#createCustomArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createCustomArea(Composite parent) {
		Composite toggleComposite = new Composite(parent, SWT.NONE);
		RowLayout rowLayout = new RowLayout();
		toggleComposite.setLayout(rowLayout);

		toggleButton = new Button(toggleComposite, SWT.CHECK);
		// openUnlessSuppressed passes false here, so the first click checks the box and stores
		// false, suppressing later prompts.
		toggleButton.setSelection(checkedByDefault);
		toggleButton.addSelectionListener(new PreferenceToggleListener(this));

		Label label = new Label(toggleComposite, SWT.NONE);
		label.setText(checkboxLabel);

		return toggleComposite;
	}

	/**
	 * Opens the dialog only when the given preference is set; otherwise the
	 * action counts as confirmed.
	 */
	public static boolean openUnlessSuppressed(Shell shell, String title,
			String message, String preferenceKey) {
		IPreferenceStore store = UMLPlugin.getDefault()
				.getPreferenceStore();
		// A missing key and a key stored as false both skip the dialog and return true.
		if (store.contains(preferenceKey)) {
			if (store.getBoolean(preferenceKey)) {
				PreferenceToggleDialog dialog = new PreferenceToggleDialog(
						shell, title, message, Messages.getString(479),
						false, preferenceKey);
				// OK is button 0, matching OK_ID; Cancel or closing the window returns false, even
				// though a checkbox change has already been saved.
				return dialog.open() == IDialogConstants.OK_ID;
			}
		}
		return true;
	}

}
