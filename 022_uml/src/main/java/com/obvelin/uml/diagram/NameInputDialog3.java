/*
 * Resizable title-area dialog with one text field for a name. It has a create mode and an edit
 * mode, which differ only in the title, message and window text. okPressed runs onConfirm before
 * closing, and a button with id 10 runs it without closing. validate rejects an empty field by
 * showing an error and disabling the OK and id-10 buttons. getText reads the field and works only
 * after createDialogArea has built it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class NameInputDialog3 extends TitleAreaDialog {
	private IProject project;
	private boolean isCreateMode;
	private String message;
	private String initialText;
	private StringDialogField nameField;

	public NameInputDialog3(Shell parentShell, IProject project, String text, boolean isCreateMode) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.isCreateMode = isCreateMode;
		this.initialText = text;
	}

	public Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		createInputArea(dialogArea);
		// The mode decides which catalog messages fill the title, the message line and the shell
		// text. The message is also kept in the message field.
		if (isCreateMode) {
			setTitle(Messages.getMessage(793));
			message = Messages.getMessage(794);
			setMessage(this.message);
			getShell().setText(Messages.getMessage(889));
		} else {
			setTitle(Messages.getMessage(809));
			message = Messages.getMessage(810);
			setMessage(this.message);
			getShell().setText(Messages.getMessage(885));
		}
		return dialogArea;
	}

	private void createInputArea(Composite parent) {
		Composite result = new Composite(parent, SWT.NONE);
		GridData resultGD = new GridData();
		resultGD.horizontalAlignment = GridData.FILL;
		result.setLayoutData(resultGD);
		GridLayout resultLayout = new GridLayout();
		// Matches the three columns that doFillIntoGrid is told to fill below.
		resultLayout.numColumns = 3;
		resultLayout.marginHeight = 5;
		resultLayout.marginWidth = 5;
		result.setLayout(resultLayout);
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getMessage(811));
		nameField.doFillIntoGrid(result, 3);
		LayoutUtil.setHorizontalGrabbing(nameField.getTextControl(result));
		if (initialText != null)
			nameField.setText(initialText);
		nameField.setFocus();
	}

	public void createButtonsForButtonBar(Composite parent) {
		// Neither button is made the default button, and no button with id 10 is created here.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent,
				IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL,
				false);
		getButton(IDialogConstants.OK_ID).setFocus();
	}

	public void buttonPressed(int buttonId) {
		// button id 10 confirms without closing the dialog
		if (10 == buttonId) {
			onConfirm();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	public void okPressed() {
		onConfirm();
		// onConfirm runs first, while the dialog and its field still exist, and the dialog closes
		// afterwards.
		super.okPressed();
	}

	public void onConfirm() {

	}

	public void validate() {
		String value = this.nameField.getText();
		boolean enabled = true;
		String errorMessage = null;
		if (value.equals("")) { //$NON-NLS-1$
			errorMessage = Messages.getMessage(946);
			enabled = false;
		}
		setErrorMessage(errorMessage);
		setButtonsEnabled(enabled);
	}

	public void setButtonsEnabled(boolean enabled) {
		// getButton returns null for a button that has not been created, so both lookups are
		// checked before use.
		Button okButton = getButton(IDialogConstants.OK_ID);
		Button copyButton;
		if (okButton != null) {
			okButton.setEnabled(enabled);
		}
		copyButton = getButton(10);
		if (copyButton != null) {
			copyButton.setEnabled(enabled);
		}
	}

	/**
	 * nameField exists only after createDialogArea has run, so neither this nor getText may be
	 * called before that.
	 */
	public void setText5(String text) {
		this.nameField.setText(text);
	}

	public String getText() {
		return this.nameField.getText();
	}

}
