/*
 * Base for title-area configuration dialogs. It sets a fixed title and shell text from Messages
 * plus the caller's message, builds a three-column area, and lets subclasses add their controls
 * through createExtraControls. The valid flag, set by setValid and returned by disableOptions,
 * controls the OK button: anyOptionSelected enables OK only while the flag is false. Subclasses
 * therefore call anyOptionSelected again after changing the flag.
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

public abstract class ConfigDialogBase extends TitleAreaDialog {

	private String title;
	private String message;
	private Composite customArea;
	private boolean valid = false;

	public ConfigDialogBase(Shell shell, String message) {
		super(shell);
		title = Messages.getMessage(863);
		this.message = message;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	public void createButtonsForButtonBar(Composite composite) {
		// The OK state is applied after creation because getButton returns null before.
		createButton(composite, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(composite, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		anyOptionSelected();
	}

	public void anyOptionSelected() {
		getButton(IDialogConstants.OK_ID).setEnabled(
				!(disableOptions()));
	}

	@Override
	public Control createDialogArea(Composite parent) {
		getShell().setText(
				Messages.getMessage(874));
		setTitle(title);
		setMessage(message);
		Composite composite = (Composite) super.createDialogArea(parent);
		Composite result = new Composite(composite, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		result.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		result.setLayout(gridLayout);

		// A subclass may return null to add nothing. Only a non-null area receives the fill-both
		// layout data.
		customArea = createExtraControls(result);
		if (customArea != null) {
			customArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		}

		return composite;
	}

	public abstract Composite createExtraControls(Composite composite);

	public boolean disableOptions() {
		return valid;
	}

	public void setValid(boolean isDisable) {
		valid = isDisable;
	}
}
