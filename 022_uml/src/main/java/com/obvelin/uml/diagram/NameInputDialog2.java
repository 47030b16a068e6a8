/*
 * Status dialog that asks for a single name and shows the validator's message as an error status.
 * Each edit in the text field calls revalidate. revalidate reads the text into name, builds a
 * StatusInfo and passes it to StatusDialog.updateStatus. getName returns the text as of the last
 * validation.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class NameInputDialog2 extends StatusDialog  {

	private Label nameLabel;
	private Text nameText;
	private String name;
	private IStatus status;
	private NameValidatorMessages validator;

	/**
	 * Parents the dialog on the active workbench shell; a null validator accepts every name.
	 */
	public NameInputDialog2(NameValidatorMessages validator) {
		super(UMLPlugin.getActiveWorkbenchShell());
		this.validator = validator;
	}

	@Override
	public Control createDialogArea(Composite parent) {

		Composite composite = (Composite) super.createDialogArea(parent);
		GridData gd2 = new GridData(GridData.FILL_BOTH);
		gd2.horizontalAlignment= GridData.FILL;
		composite.setLayoutData(gd2);

		Composite nameComposite = new Composite(composite, SWT.NONE);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		nameComposite.setLayout(layout);
		// Overwritten by updateStatus3 at the end of this method.
		status = new StatusInfo();
		nameLabel = new Label(nameComposite, SWT.NONE);
		nameLabel.setText("Name");
		nameText = new Text(nameComposite, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL));
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
		        revalidate(NameInputDialog2.this);
			}

        });
		// Validates the still-empty field once so the dialog opens with a status; this must follow
		// the creation of nameText, because validate reads it.
		updateStatus3();
		return composite;
	}

	private void updateStatus3() {
		status = validate();
		updateStatus(status);
	}
	private IStatus validate() {
		name = nameText.getText();
		StatusInfo status = new StatusInfo();
		if (validator != null) {
			// A null message means the name is valid; any other string becomes the error shown in
			// the dialog.
			String message = validator.isValid(name);
			if (message != null) {
				status.setError(message);
			}
		}
		return status;
	}


	public String getName() {
		return name;
	}

	public void setValidator(NameValidatorMessages validator) {
		this.validator = validator;
	}
	/**
	 * Static entry point used by the modify listener; the dialog area must already be created, or
	 * nameText is null.
	 */
	public static void revalidate(NameInputDialog2 dialog) {
		dialog.updateStatus3();
	}

}
