package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog class is used to get name from users.
 */
public class LiteralNameDialog extends Dialog {
	private List existingNames;

	private Label messageLabel;
	private StringDialogField nameField;
	public final EnumerationLiteralsDialog owner;

	/**
	 * existingNames holds the names the new one must not repeat. List.contains uses equals, so the
	 * match is exact and case-sensitive.
	 */
	public LiteralNameDialog(EnumerationLiteralsDialog owner, Shell parentShell, List existingNames) {
		super(parentShell);
		this.owner = owner;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.existingNames = existingNames;
	}
	
	/*
	 * @see Dialog#createButtonBar(Composite)
	 */
	public Control createButtonBar(Composite parent) {
		Control buttonControl = super.createButtonBar(parent);
		// OK stays disabled until the field listener first triggers updateOkState.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return buttonControl;
	}
	
	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createInputArea(composite);
		getShell().setText(Messages.getMessage(373));
		return composite;
	}

	/**
	 * Create the input area.
	 * 
	 * @param parent
	 *            the parent composite of the area.
	 */
	private void createInputArea(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		container.setLayout(layout);
		
		DialogFieldChangeListener2 changeListener = new DialogFieldChangeListener2(this);
		//
		// Creates the message label
		//
		messageLabel = new Label(container, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		messageLabel.setLayoutData(gridData);

		//
		// Creates the name field
		//
		nameField = new StringDialogField();
		nameField.setDialogFieldListener(changeListener);
		nameField.setLabelText(Messages.getMessage(375));
		nameField.doFillIntoGrid(container, 2);
		// getTextControl(null) returns the control created by doFillIntoGrid above, so this call
		// must stay after it.
		LayoutUtil.setWidthHint(nameField.getTextControl(null),
				convertWidthInCharsToPixels(50));
	}

	/**
	 * Update the state of the OK button.
	 */
	private void updateOkState() {
		Button okButton = getButton(IDialogConstants.OK_ID);
		// The listener can fire before the button bar exists; nothing is updated then.
		if (okButton == null) {
			return;
		}
		String newName = nameField.getText();
		String errorMessage = null;
		if (newName == null || newName.equals("")) { //$NON-NLS-1$
			errorMessage = Messages.getMessage(377);
		} else if (existingNames.contains(newName)) {
			errorMessage = Messages.getFormattedMessage(380, newName);
		}

		okButton.setEnabled(errorMessage == null);
		// An empty message clears any earlier error once the name becomes valid.
		messageLabel.setText(errorMessage == null ? "" : errorMessage);  //$NON-NLS-1$
	}
	
	/**
	 * Returns the name filled in
	 * @return the name filled in
	 */
	public String getName() {
		return nameField.getText();
	}

	/**
	 * Updates the OK button of the given dialog; used by its field listener.
	 */
	public static void refreshOkState(LiteralNameDialog dialog) {
		dialog.updateOkState();
	}
}
