/*
 * Status dialog with a single labelled text field that is revalidated on every edit.
 * NameModifyListener4 calls revalidate, which reads the text into name, asks the optional
 * NameValidator for an error string, and passes the resulting status to updateStatus. With no
 * validator, any input, including empty text, gets an OK status. getName returns the text as of
 * the last validation.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

class NameInputDialog extends StatusDialog {
	private Label nameLabel;
	private Text nameText;
	private IStatus status;

	private String name;
	private NameValidator validator;

	public NameInputDialog(NameValidator validator) {
		super(UMLPlugin.getShell());
		this.validator = validator;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gd);

		Composite control = new Composite(composite, SWT.NONE);
		control.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		control.setLayout(layout);

		status = new StatusInfo();
		nameLabel = new Label(control, SWT.NONE);
		nameLabel.setText("Name"); //$NON-NLS-1$

		nameText = new Text(control, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		nameText.addModifyListener(new NameModifyListener4(this));

		// Validates once before any edit, so the initial empty text already has a status and name
		// is set.
		revalidate();

		return composite;
	}

	final void revalidate() {
		status = computeStatus();
		updateStatus(status);
	}

	private IStatus computeStatus() {
		// Storing the text here keeps name readable after the dialog has closed.
		name = nameText.getText();
		StatusInfo status = new StatusInfo();
		if (validator != null) {
			String errorMessage = validator.isValid(name);
			if (errorMessage != null) {
				status.setError(errorMessage);
			}
		}
		return status;
	}

	public String getName() {
		return name;
	}

	/**
	 * @param validator the validator to set
	 */
	public void setValidator(NameValidator validator) {
		this.validator = validator;
	}

}
