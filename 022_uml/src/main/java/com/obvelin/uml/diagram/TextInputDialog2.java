/*
 * Title-area dialog that collects two strings in a three-column grid: a required primary text
 * under a caller-supplied label and an optional secondary text. Texts set before the dialog opens
 * are copied into the fields when the dialog area is created. Both fields report their changes to
 * validateInput, which enables OK only when the primary text is non-empty and the dialog is not
 * read-only. On OK the field contents are copied back into primaryText and secondaryText, and the
 * getters return them after the widgets are gone.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class TextInputDialog2 extends TitleAreaDialog {

	private String primaryText;

	private String secondaryText;

	private StringDialogField primaryField;

	private StringDialogField secondaryField;

	private String dialogTitle;

	private String shellTitle;

	private String dialogMessage;

	private String primaryLabel;

	/**
	 * When true, both text controls are non-editable and OK stays disabled whatever the input.
	 */
	public boolean readOnly;

	/**
	 * Both fields share this listener, so an edit in either one re-validates, although only the
	 * primary text is checked.
	 */
	public final IDialogFieldListener fieldListener = new IDialogFieldListener() {
		public void dialogFieldChanged(DialogField field) {
			validateInput();
		}
	};

	public TextInputDialog2(Shell parentShell, String shellTitle,
			String title, String message, String text, boolean readOnly) {
		super(parentShell);
		this.dialogTitle = title;
		this.dialogMessage = message;
		this.primaryLabel = text;
		this.readOnly = readOnly;
		this.shellTitle = shellTitle;
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createInputArea(composite);
		setTitle(dialogTitle);
		setMessage(dialogMessage);
		getShell().setText(shellTitle);
		return composite;
	}

	/**
	 * The secondary field is filled first, so it appears above the primary field in the grid.
	 */
	public void fillFields(Composite parent, int widthInPixels) {
		createSecondaryField(parent, widthInPixels);
		createPrimaryField(parent, widthInPixels);
	}

	private void createInputArea(Composite parent) {
		Composite fillArea = new Composite(parent, SWT.NONE);
		GridData gdFillArea = new GridData();
		gdFillArea.horizontalAlignment = SWT.FILL;
		fillArea.setLayoutData(gdFillArea);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		fillArea.setLayout(layout);
		// The width hint for each text control is fifty average character widths of the area's
		// font.
		PixelConverter converter = new PixelConverter(fillArea);
		fillFields(fillArea, converter.convertWidthInCharsToPixels(50));
	}

	private void createPrimaryField(Composite parent, int widthInPixels) {
		primaryField = new StringDialogField();
		primaryField.setLabelText(primaryLabel);
		if (primaryText != null) {
			primaryField.setText(primaryText);
		}
		primaryField.setDialogFieldListener(fieldListener);
		primaryField.setFocus();
		primaryField.doFillIntoGrid(parent, 3);
		primaryField.getTextControl(parent).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(primaryField.getTextControl(parent));
		LayoutUtil.setWidthHint(primaryField.getTextControl(parent),
				widthInPixels);

		primaryField.getTextControl(parent).addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				// Enter validates the input, then calls okPressed only when the OK button is
				// enabled (a valid primary text and an editable dialog).
				if (event.keyCode == SWT.CR) {
					validateInput();
					Button okButton = getButton(IDialogConstants.OK_ID);
					if (okButton != null && okButton.isEnabled()) {
						okPressed();
					}
				}
			}
		});

	}

	private void createSecondaryField(Composite parent, int widthInPixels) {

		secondaryField = new StringDialogField();
		secondaryField.setLabelText(Messages.getMessage(1113));
		if (secondaryText != null) {
			secondaryField.setText(secondaryText);
		}
		secondaryField.setDialogFieldListener(fieldListener);
		secondaryField.doFillIntoGrid(parent, 3);
		secondaryField.getTextControl(parent).setEditable(!readOnly);
		LayoutUtil.setHorizontalGrabbing(secondaryField
				.getTextControl(parent));
		LayoutUtil.setWidthHint(secondaryField.getTextControl(parent),
				widthInPixels);
	}

	/**
	 * Null becomes an empty string; the value only reaches the field if it is set before the
	 * dialog area is created.
	 */
	public void setPrimaryText(String newText) {
		if (newText == null) {
			newText = ""; //$NON-NLS-1$
		}
		primaryText = newText;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	/**
	 * Unlike setPrimaryText, null is stored as is and leaves the secondary field blank.
	 */
	public void setSecondaryText(String newText) {
		secondaryText = newText;
	}

	public String getPrimaryText() {
		return primaryText;
	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		Button button = getButton(IDialogConstants.OK_ID);
		// OK starts disabled and only validateInput enables it, which runs on the first field
		// change or on Enter; pre-filled text alone does not enable it.
		button.setEnabled(false);
	}

	@Override
	public void okPressed() {
		// The texts are copied before super.okPressed closes the dialog and disposes the fields.
		saveTexts();
		super.okPressed();
	}

	public void saveTexts() {
		primaryText = primaryField.getText();
		secondaryText = secondaryField.getText();
	}

	public void validateInput() {
		String errorMessage = null;
		boolean valid = true;
		// For the message, mnemonic ampersands and colons in the label become spaces, so a label
		// of &Name: is shown as " Name ".
		if (primaryField.getText().equals("")) { //$NON-NLS-1$
			errorMessage = Messages.getFormattedMessage(
					1184, primaryLabel.replace(
							'&', ' ').replace(':', ' '));
			valid = false;
		}
		setErrorMessage(errorMessage);
		setOkEnabled(!readOnly && valid);
	}

	public void setOkEnabled(boolean state) {
		// getButton returns null until the button bar exists, so calls made before then do
		// nothing.
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(state);
		}
	}

}
