/*
 * Shows a titled message with one check box and OK/Cancel buttons, and hands the check box state
 * back to the caller. The caller presets the state with setChecked before the dialog opens.
 * createDialogArea builds the box from that state, and okPressed copies the box's selection into
 * checked, so isChecked returns the user's choice after OK.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.SelectionButtonDialogField;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class CheckBoxMessageDialog extends StatusTitleDialog {
	private String title;
	private String message;
	private String checkBoxLabel;

	private boolean readOnly;
	private SelectionButtonDialogField checkBoxField;
	/**
	 * Holds the preset before the dialog opens and the chosen value after OK. Cancel leaves the
	 * preset untouched because only okPressed writes it.
	 */
	private boolean checked;

	public CheckBoxMessageDialog(Shell parent, String title, String message,
			String checkBoxLabel, boolean isReadOnly) {
		super(parent);
		this.title = title;
		this.message = message;
		this.checkBoxLabel = checkBoxLabel;
		this.readOnly = isReadOnly;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		createCheckBox(dialogArea);

		setTitle(title);
		setMessage(message);
		// The title and message fill the title area, while the shell caption comes from the
		// message table.
		getShell().setText(Messages.getString(899));
		return dialogArea;
	}

	private void createCheckBox(Composite parent) {
		Composite child = new Composite(parent, SWT.NONE);

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		child.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		child.setLayout(layout);

		checkBoxField = new SelectionButtonDialogField(SWT.CHECK);
		checkBoxField.setLabelText(checkBoxLabel);
		checkBoxField.setSelection(checked);
		checkBoxField.doFillIntoGrid(child, 2);
		// Read-only mode disables only the box; OK stays enabled and then returns the unchanged
		// preset.
		checkBoxField.getSelectionButton(child).setEnabled(!readOnly);
		checkBoxField.setFocus();
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		getButton(IDialogConstants.OK_ID).setFocus();
	}

	@Override
	protected void okPressed() {
		// The selection is copied before super.okPressed closes the dialog, while the check box
		// still exists.
		this.checked = checkBoxField.isSelected();
		super.okPressed();
	}
}
