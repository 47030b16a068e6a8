/*
 * Adds one checkbox below the checked tree and reports its state after OK.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class OptionCheckDialog extends CheckedTreeDialog {
	private Button checkBox;
	/**
	 * Initial checkbox state, true unless setChecked runs before the dialog opens; after a cancel
	 * it keeps that earlier value.
	 */
	private boolean checked = true;

	public OptionCheckDialog(Shell parentShell, String message) {
		super(parentShell, message);
	}

	@Override
	protected CheckedTreeViewer createViewer(Composite parent) {
		return new CheckedTree(parent, SWT.BORDER);
	}

	@Override
	protected Control createOptionalArea(Composite parent) {
		checkBox = new Button(parent, SWT.CHECK);
		checkBox.setText(Messages.getString(340));
		checkBox.setSelection(checked);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		checkBox.setLayoutData(data);
		return checkBox;
	}

	@Override
	protected void okPressed() {
		// Read before super.okPressed, which closes the dialog and disposes the checkbox.
		checked = checkBox.getSelection();
		super.okPressed();
	}

	public boolean isChecked() {
		return checked;
	}
	
	public void setChecked(boolean checked){
		this.checked = checked;
	}
}
