package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ConfirmDialog extends MessageDialog {

	private String message;

	private boolean showAgain;

	private String preferenceKey;

	private Button checkbox;

	/**
	 * Confirmation dialog with a checkbox whose value is stored under a preference key.
	 * 
	 * @param parentShell
	 *            parent shell
	 * @param title
	 *            dialog title
	 * @param dialogMessage
	 *            the text in the dialog
	 * @param checkboxText
	 *            label of the checkbox
	 * @param checkboxInitialValue
	 *            initial state of the checkbox
	 * @param preferenceKey
	 *            preference key where the value of the checkbox is stored
	 */
	public ConfirmDialog(Shell parentShell, String title, String dialogMessage, String checkboxText,
			boolean checkboxInitialValue, String preferenceKey) {

		super(parentShell, title, null, // accept the default window icon
				dialogMessage, 3,
				new String[] {
					IDialogConstants.OK_LABEL,
					IDialogConstants.CANCEL_LABEL }, 0); // OK is the default

		// message holds the checkbox label; the dialog text itself goes to the superclass.
		message = checkboxText;
		showAgain = checkboxInitialValue;
		this.preferenceKey = preferenceKey;

	}

	/**
	 * Creates a checkbox labelled with the checkbox text. Toggling it stores the inverted selection under the
	 * preference key.
	 */

	public Control createCustomArea(Composite parent) {
		Composite checkboxComposite = new Composite(parent, SWT.NONE);
		checkboxComposite.setLayout(new RowLayout());

		checkbox = new Button(checkboxComposite, SWT.CHECK);
		// The box starts from showAgain. Only a user toggle writes the preference, so leaving it
		// untouched keeps the stored value.
		checkbox.setSelection(showAgain);
		checkbox.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// This stores the inverse of the box: ticking it stores false, which makes
				// openUnlessSuppressed skip the dialog from then on.
				UMLPlugin.getDefault().getPreferenceStore().setValue(preferenceKey, !checkbox.getSelection());
			}
		});

		Label checkboxMessage = new Label(checkboxComposite, SWT.NONE);
		checkboxMessage.setText(message);

		return checkboxComposite;

	}

	/**
	 * Asks the user for confirmation. The dialog is only displayed if the preference key is set to true.
	 * 
	 * @param parentShell
	 * @return true if the dialog was not shown or was confirmed
	 */
	public static boolean openUnlessSuppressed(Shell parentShell, String title, String dialogMessage,
			String preferenceKey) {

		// A missing key counts as suppressed, so the dialog appears only once the key has been
		// stored as true.
		IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
		// check preferences to see if the dialog has to be displayed
		if (store.contains(preferenceKey) && store.getBoolean(preferenceKey)) {
			// The checkbox starts unticked. Any result other than OK, including closing the
			// window, counts as a refusal.
			boolean sure = new ConfirmDialog(parentShell, title, dialogMessage, Messages
					.getMessage(479), false, preferenceKey).open() == Dialog.OK;
			if (sure)
				return true;
			else
				return false;
		} else {
			// preference missing or switched off
			return true;
		}
	}
}
