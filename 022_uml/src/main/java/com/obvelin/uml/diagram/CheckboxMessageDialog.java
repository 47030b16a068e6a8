/*
 * Shows a titled message with one checkbox and OK and Cancel buttons, and passes the checkbox
 * state back to the caller. The caller sets the initial state with setChecked before opening, the
 * dialog area copies it into the checkbox, and okPressed copies the selection back. So isChecked
 * reflects the user's choice only after OK; after Cancel it still holds the initial value. When
 * locked is true, the checkbox is shown but disabled.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class CheckboxMessageDialog extends TitleAreaDialog {
	private String title;
	private String message;
	private String checkboxLabel;
	private boolean locked;
	private SelectionButtonDialogField checkBox;
	/**
	 * Holds the initial value until the dialog opens, and holds the user's selection only once OK
	 * is pressed.
	 */
	private boolean checked;

	public CheckboxMessageDialog(Shell shell, String title, String message, String checkboxLabel, boolean locked) {
		super(shell);
		this.title = title;
		this.message = message;
		this.checkboxLabel = checkboxLabel;
		this.locked = locked;
	}

	@Override
	public Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);

		addCheckbox(area);

		setTitle(title);
		setMessage(message);
		getShell().setText(Messages.getMessage(899));

		return area;
	}

	private void addCheckbox(Composite parent) {
		Composite checkPanel = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		checkPanel.setLayoutData(gd);
		GridLayout _gridLayout = new GridLayout();
		_gridLayout.numColumns = 2;
		_gridLayout.marginHeight = 5;
		_gridLayout.marginWidth = 5;
		checkPanel.setLayout(_gridLayout);
		checkBox = new SelectionButtonDialogField(SWT.CHECK);
		checkBox.setLabelText(checkboxLabel);
		checkBox.setSelection(checked);
		checkBox.doFillIntoGrid(checkPanel, 2);
		// A locked dialog still shows the preset value, but the user cannot change it.
		checkBox.getSelectionButton(checkPanel).setEnabled(!locked);
		checkBox.setFocus();
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public void createButtonsForButtonBar(Composite parent) {
		// Neither button is made the shell's default button; OK is only given focus.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		getButton(IDialogConstants.OK_ID).setFocus();
	}

	@Override
	public void okPressed() {
		// Reads the selection before super.okPressed closes the dialog and its widgets go away.
		checked = checkBox.isSelected();
		super.okPressed();
	}
}
