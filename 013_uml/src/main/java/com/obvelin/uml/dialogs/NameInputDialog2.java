/*
 * Asks for a single non-empty name, optionally prefilled, in a resizable title dialog whose texts
 * depend on createMode. validate runs on every edit and, while the name is empty, shows an error
 * and disables OK as well as the button with id 10 when one exists. OK and the id-10 button both
 * call the onApply hook, but only OK goes on to close the dialog. getName and setName work on the
 * name field itself, so they need createDialogArea to have built it first.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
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

@SuppressWarnings("restriction")
public class NameInputDialog2 extends StatusTitleDialog {
	private boolean createMode;
	private String message;
	private String initialName; // prefill the name to use

	private StringDialogField nameField;

	private IProject project;

	public NameInputDialog2(Shell parentShell, IProject project, String initialName, boolean createMode) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.createMode = createMode;
		this.initialName = initialName;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createControls(composite);
		if (createMode) {
			setTitle(Messages.getString(793));
			message = Messages.getString(794);
			setMessage(message);
			getShell().setText(Messages.getString(889));
		} else {
			setTitle(Messages.getString(809));
			message = Messages.getString(810);
			setMessage(message);
			getShell().setText(Messages.getString(885));
		}
		return composite;
	}

	private void createControls(Composite dialogComposite) {
		Composite nameComposite = new Composite(dialogComposite, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		nameComposite.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		nameComposite.setLayout(layout);
		nameField = new StringDialogField();
		nameField.setLabelText(Messages.getString(811));
		nameField.doFillIntoGrid(nameComposite, 3);
		LayoutUtil.setHorizontalGrabbing(nameField
				.getTextControl(nameComposite));
		// The prefill is applied before the listener is attached, so it does not run validate.
		if (null != initialName) {
			nameField.setText(initialName);
		}
		nameField.setDialogFieldListener(new IDialogFieldListener() {
			@Override
			public void dialogFieldChanged(DialogField field) {
				validate();
			}
		});
		nameField.setFocus();
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// Focus goes to OK so the user can accept the prefilled name straight away.
		getButton(IDialogConstants.OK_ID).setFocus();
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Id 10 runs onApply and skips super.buttonPressed, so the dialog stays open; every other
		// id gets the default handling.
		if (10 == buttonId) {
			onApply();
		} else {
			super.buttonPressed(buttonId);
		}
	}

	@Override
	protected void okPressed() {
		onApply();
		super.okPressed();
	}

	/**
	 * Does nothing here; an override runs both on OK, before the dialog closes, and on the id-10
	 * button.
	 */
	protected void onApply() {
	}

	protected void validate() {
		String classError = null;
		String className = nameField.getText();
		boolean valid = true;
		// Compared untrimmed, so a name of only spaces passes.
		if (className.equals("")) {
			classError = Messages.getString(946);
			valid = false;
		}
		setErrorMessage(classError);
		setOkEnabled(valid);
	}

	protected void setOkEnabled(boolean value) {
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(value);
		}
		okButton = getButton(10);
		if (okButton != null) {
			okButton.setEnabled(value);
		}
	}

	public void setName(String name) {
		nameField.setText(name);
	}

	public String getName() {
		return nameField.getText();
	}
}
