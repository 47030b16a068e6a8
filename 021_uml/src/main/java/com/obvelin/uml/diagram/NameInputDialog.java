/*
 * A resizable dialog with one labelled text field for a name. Its title, message and shell text
 * differ between creating a new item and renaming one. Pressing OK calls applyChanges and then
 * closes the dialog. Button id 10, if present, calls applyChanges without closing. validateInput
 * rejects an empty name and enables or disables OK and button 10 together.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.StatusTitleDialog;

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

public class NameInputDialog extends StatusTitleDialog {

	private IProject project;

	private boolean isNew;

	private String message;

	private String initialText;

	private StringDialogField textField;

	public NameInputDialog(Shell parentShell, IProject project, String string,
			boolean isNew) {
		super(parentShell);
		// SWT.RESIZE is added to the inherited style so the user can resize the shell.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.isNew = isNew;
		this.initialText = string;
	}

	public Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		createInputField(area);
		// isNew chooses between the two sets of title, message and shell text. The chosen message
		// is also kept in a field.
		if (isNew) {
			setTitle(Messages.get(793));
			message = Messages.get(794);
			setMessage(message);
			this.getShell().setText(Messages.get(889));
		} else {
			setTitle(Messages.get(809));
			message = Messages.get(810);
			setMessage(message);
			this.getShell().setText(
					Messages.get(885));
		}
		return area;
	}

	private void createInputField(Composite parent) {
		Composite innerPanel = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		innerPanel.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		// The field is laid out across all three grid columns through doFillIntoGrid.
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		innerPanel.setLayout(layout);

		textField = new StringDialogField();
		textField.setLabelText(Messages.get(811));
		textField.doFillIntoGrid(innerPanel, 3);
		// The text control takes the extra width when the dialog is resized.
		LayoutUtil.setHorizontalGrabbing(textField.getTextControl(innerPanel));

		// A null initial text leaves the field empty.
		if (initialText != null)
			textField.setText(initialText);
		textField.setFocus();
	}

	public void createButtonsForButtonBar(Composite parent) {
		// Neither button is made the default button.
		createButton(parent, OK, IDialogConstants.OK_LABEL, false);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
		// Id 0 is IDialogConstants.OK_ID. Buttons are created after the dialog area, so this focus
		// call wins over the text field's.
		getButton(0).setFocus();
	}

	public void buttonPressed(int buttonId) {
		// Id 10 applies changes and keeps the dialog open. Every other id goes to the default
		// handling, which calls okPressed for OK.
		if (10 == buttonId) {
			applyChanges();
		} else
			super.buttonPressed(buttonId);
	}

	public void okPressed() {
		applyChanges();
		super.okPressed();
	}

	public void applyChanges() {
	}

	public void validateInput() {
		String errorMessage = null;
		boolean valid = true;
		String text = textField.getText();
		// Only the exact empty string is rejected; text made only of spaces passes.
		if (text.equals("")) {
			errorMessage = Messages.get(946);
			valid = false;
		}
		setErrorMessage(errorMessage);
		setOkEnabled(valid);
	}

	public void setOkEnabled(boolean ok) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(ok);

		// getButton returns null for an id that was never created, so each button is checked
		// before it is enabled.
		Button skipButton = getButton(10);
		if (skipButton != null)
			skipButton.setEnabled(ok);
	}

	public void setInputText(String text) {
		textField.setText(text);
	}

	public String getInputText() {
		return textField.getText();
	}
}
