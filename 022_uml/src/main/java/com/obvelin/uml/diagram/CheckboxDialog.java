/*
 * Checked tree dialog with an extra checkbox under the tree, whose state is kept in selected,
 * which starts true.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Check box dialog.
 */
public class CheckboxDialog extends CheckedTreeDialog {
	/**
	 * Shown when the checkbox is built and updated only on OK, so a cancelled dialog leaves the
	 * earlier value.
	 */
	private boolean selected = true;
	private Button checkbox;

	public CheckboxDialog(Shell parentShell, String title) {
		super(parentShell, title);
	}

	@Override
	public CheckedTreeViewer createTreeViewer(Composite parent) {
		return new CheckboxTreeViewer2(parent, SWT.BORDER);
	}

	@Override
	public Control createCustomArea(Composite parent) {
		// The initial state reflects whatever setSelected stored before the area was created.
		checkbox = new Button(parent, SWT.CHECK);
		checkbox.setText(Messages.getMessage(340));
		checkbox.setSelection(selected);
		checkbox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return checkbox;
	}

	@Override
	public void okPressed() {
		// Copies the checkbox state before the superclass handles OK, so getSelected reports the
		// confirmed value.
		selected = checkbox.getSelection();
		super.okPressed();
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
