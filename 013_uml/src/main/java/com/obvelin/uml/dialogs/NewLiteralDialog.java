/*
 * Small resizable dialog that asks for one new literal name. Each edit reaches updateStatus
 * through NewLiteralNameListener; updateStatus rejects an empty name or one already in
 * existingNames, enables OK only when there is no error, and shows the message in a label above
 * the field. promptNewLiteral reads getLiteralName once open returns OK.
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

class NewLiteralDialog extends Dialog {

	public NewLiteralDialog(EnumerationLiteralsDialog owner, final Shell shell,
			final List existingNames) {
		super(shell);
		this.owner = owner;
		// allow resize
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.existingNames = existingNames;
	}

	protected Control createButtonBar(final Composite parent) {
		final Control bar = super.createButtonBar(parent);

		// at the beginning, the OK is disabled because the dialog field is
		// empty
		final Button okButton = getButton(IDialogConstants.OK_ID);
		// updateStatus runs only on edits, so without this the empty field would start with OK
		// enabled.
		okButton.setEnabled(false);

		return bar;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(final Composite parent) {
		final Composite dialogComposite = (Composite) super
				.createDialogArea(parent);
		createFields(dialogComposite);

		getShell().setText(Messages.getString(373));

		return dialogComposite;
	}

	private void createFields(final Composite parent) {
		final Composite namespaceComposite = new Composite(parent, SWT.NONE);

		// The two columns take the field's label and its text control.
		final int columns = 2;

		final GridLayout layout = new GridLayout();
		layout.numColumns = columns;
		layout.marginHeight = 5;
		layout.marginWidth = 5;

		namespaceComposite.setLayout(layout);

		final NewLiteralNameListener listener = new NewLiteralNameListener(this);

		// label showing the validation message
		messageLabel = new Label(namespaceComposite, SWT.NONE);
		final GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalSpan = 3;
		messageLabel.setLayoutData(labelData);

		nameField = new StringDialogField();
		nameField.setDialogFieldListener(listener);
		nameField.setLabelText(Messages.getString(375));
		nameField.doFillIntoGrid(namespaceComposite, columns);
		// The text control already exists after doFillIntoGrid, so the null parent only fetches
		// it.
		LayoutUtil.setWidthHint(nameField.getTextControl(null),
				convertWidthInCharsToPixels(50));
	}

	final void updateStatus() {
		final Button finishButton = getButton(IDialogConstants.OK_ID);
		// The field listener can fire before the button bar exists, because the dialog area is
		// built first, so this returns early.
		if (finishButton == null)
			return;

		final String textIn = nameField.getText();
		String errorMessage = null;
		// With existingNames ["RED","GREEN"], typing "RED" shows the duplicate message and
		// disables OK, while "BLUE" clears the label and enables it; contains is case-sensitive,
		// so "red" passes.
		if (textIn == null || textIn.equals(""))
			errorMessage = Messages.getString(377);
		else if (existingNames.contains(textIn))
			errorMessage = Messages.getString(380, textIn);

		finishButton.setEnabled(errorMessage == null);
		messageLabel.setText(errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
	}

	public String getLiteralName() {
		return nameField.getText();
	}

	private StringDialogField nameField;

	/**
	 * This is the literals field's list at prompt time, including literals not yet saved.
	 */
	private List existingNames;

	private Label messageLabel;

	final EnumerationLiteralsDialog owner;
}
