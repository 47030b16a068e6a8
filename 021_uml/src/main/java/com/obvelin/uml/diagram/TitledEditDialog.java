/*
 * Base for resizable title-area edit dialogs: the title comes from a message key, the message from
 * the caller, and createDialogArea puts a three-column grid holding the subclass's custom area
 * under the title. The valid flag gates the OK button inversely, and setValid alone changes no
 * widget, so updateOkButton must follow it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public abstract class TitledEditDialog extends TitleAreaDialog {

	private String title;
	private String message;
	private Composite customArea;
	private boolean valid = false;

	public TitledEditDialog(Shell shell, String message) {
		super(shell);
		this.title = Messages.getString(863);
		this.message = message;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	public void createButtonsForButtonBar(Composite parent) {
		createButton(parent, OK, IDialogConstants.OK_LABEL, false);
		createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);
		updateOkButton();
	}

	/** The OK button is enabled only while the flag is not set. */
	public void updateOkButton() {
		// OK is enabled exactly when isValid returns false; the button exists only after
		// createButtonsForButtonBar has created it.
		getButton(OK).setEnabled(!isValid());
	}

	public Control createDialogArea(Composite parent) {

		getShell().setText(Messages.getString(874));

		setTitle(title);
		setMessage(message);

		Composite dialogArea = (Composite) super.createDialogArea(parent);

		Composite composite = new Composite(dialogArea, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite.setLayout(layout);

		// Subclasses may return null to add nothing; a returned area is stretched to fill both
		// directions.
		customArea = createCustomArea(composite);
		if (customArea != null) {
			customArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		}

		return dialogArea;
	}

	public abstract Composite createCustomArea(Composite composite);

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
