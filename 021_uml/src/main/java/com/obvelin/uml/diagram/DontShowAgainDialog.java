package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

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

/**
 * Message dialog with a "don't show again" check box. When the check box is
 * toggled, the inverse of its state is stored in the plugin's preference store
 * under the preference key given during construction.
 */
public class DontShowAgainDialog extends MessageDialog {

	private String preferenceKey;
	private Button checkbox;

	/**
	 * Creates the dialog.
	 */
	public DontShowAgainDialog(Shell shell, String title, String dialogTitle, String message,
			boolean initialSelection, String preferenceKey) {
		// Button 0 is OK and is the default, so open() returns 0 for OK, which equals Window.OK.
		super(shell, title, null, dialogTitle, QUESTION, new String[] {
				IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
		// This field is the check box label. The dialogTitle argument is what MessageDialog shows
		// as its message.
		this.message = message;
		this.initialSelection = initialSelection;
		this.preferenceKey = preferenceKey;
	}

	@Override
	public Control createCustomArea(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		RowLayout rowLayout = new RowLayout();
		composite.setLayout(rowLayout);
		checkbox = new Button(composite, SWT.CHECK);
		checkbox.setSelection(initialSelection);
		checkbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Stores the inverse of the box: ticking "don't show" saves false, which
				// suppresses later dialogs. Nothing is saved unless the box is toggled.
				UMLPlugin.getDefault().getPreferenceStore().setValue(preferenceKey, !checkbox.getSelection());
			}
		});
		Label label = new Label(composite, SWT.NONE);
		label.setText(this.message);
		return composite;
	}

	private boolean initialSelection;
	private String message;

	/**
	 * Show dialog if preference setting is enabled. Return true if user clicks
	 * OK or the dialog is not shown, false if user clicks Cancel.
	 * 
	 * @param shell
	 *            the shell
	 * @param dialogTitle
	 *            title for dialog
	 * @param message
	 *            reason for dialog
	 * @param preferenceKey
	 *            key of a boolean preference that enables the dialog
	 * @return true if user clicks OK, false if user clicks Cancel
	 */
	public static boolean openUnlessSuppressed(Shell shell, String dialogTitle,
			String message, String preferenceKey) {
		IPreferenceStore preferenceStore = UMLPlugin.getDefault().getPreferenceStore();
		// The dialog appears only when the key exists and is true. A missing key shows nothing and
		// counts as OK.
		if (preferenceStore.contains(preferenceKey)
				&& preferenceStore.getBoolean(preferenceKey)) {
			DontShowAgainDialog dialog = new DontShowAgainDialog(shell,
					dialogTitle, message, Messages.getString(479), false,
					preferenceKey);
			int result = dialog.open();
			return result == OK;
		}
		return true;
	}

}
