/*
 * Asks for one line of text under a label, title and message, and rejects empty input. setText
 * presets the value before the dialog opens. The field reports each edit to
 * TextInputFieldListener, which calls validateInput to set the error message and the OK state.
 * okPressed stores the typed text so getText returns it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.PixelConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class TextInputDialog extends StatusTitleDialog {
	/**
	 * Serves as both the preset shown in the field and the result. It keeps the preset until OK
	 * stores the typed text, and Cancel leaves it unchanged.
	 */
	private String initialText;
	private StringDialogField textField;

	private String title;
	private String message;
	private String label;
	private boolean readOnly;

	public TextInputDialog(Shell parent, String title, String message,
			String label, boolean isReadOnly) {
		super(parent);
		this.title = title;
		this.message = message;
		this.label = label;
		this.readOnly = isReadOnly;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createTextField(composite);
		setTitle(title);
		setMessage(message);
		getShell().setText(title);
		return composite;
	}

	private void createTextField(Composite parent) {
		Composite child = new Composite(parent, SWT.NONE);

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		child.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		child.setLayout(layout);

		int fieldWidth = new PixelConverter(child)
				.convertWidthInCharsToPixels(50);

		textField = new StringDialogField();
		textField.setLabelText(label);
		// The text is set before the listener is attached, so a preset does not trigger
		// validation, and OK stays disabled until the first edit or Enter.
		if (initialText != null) {
			textField.setText(initialText);
		}
		textField.setDialogFieldListener(new TextInputFieldListener(this));
		textField.setFocus();
		textField.doFillIntoGrid(child, 2);
		// Read-only mode makes the text non-editable but leaves it enabled, and validateInput then
		// keeps OK disabled.
		textField.getTextControl(child).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(textField.getTextControl(child));
		LayoutUtil.setWidthHint(textField.getTextControl(child), fieldWidth);
		// Pressing Enter in the text confirms the dialog through okPressed while OK is enabled.
		textField.getTextControl(child).addKeyListener(new TextInputKeyListener(this));
	}

	public void setText(String text) {
		// Null is stored as the empty string, so getText returns null only if neither setText nor
		// OK has run.
		if (text == null) {
			text = "";
		}
		this.initialText = text;
	}

	public String getText() {
		return this.initialText;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	@Override
	protected void okPressed() {
		storeText();
		super.okPressed();
	}

	protected void storeText() {
		this.initialText = textField.getText();
	}

	protected void validateInput() {
		String newText = textField.getText();
		String errorMessage = null;
		boolean valid = true;
		// Only the exact empty string is rejected; input of spaces only, such as "  ", counts as
		// valid.
		if (newText.equals("")) { //$NON-NLS-1$
			errorMessage = Messages.getString(969);
			valid = false;
		}
		setErrorMessage(errorMessage);
		setOkEnabled(!readOnly && valid);
	}

	protected void setOkEnabled(boolean okB) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(okB);
		}
	}

	/**
	 * Package-private for the Enter key listener, which checks it before confirming. It returns
	 * false before the button bar exists.
	 */
	boolean isOkEnabled() {
		Button okButton = getButton(IDialogConstants.OK_ID);
		return okButton != null && okButton.isEnabled();
	}
}
