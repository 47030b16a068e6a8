/*
 * Modal prompt for one enumeration literal name, opened by the add button of EnumerationDialog.
 * Each edit runs validate, which keeps OK disabled and shows a reason in the message label while
 * the text is empty or already in the existing list passed in. getValue returns the accepted text.
 */
package com.obvelin.uml.diagram;

import java.util.List;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringDialogField;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class LiteralInputDialog extends Dialog {
	private StringDialogField inputField;
	
	private List existing;
	private Label messageLabel;
	
	public LiteralInputDialog(EnumerationDialog owner, Shell parentShell, List existing) {
		super(parentShell);
		setShellStyle(getShellStyle()|SWT.RESIZE);
		this.existing = existing;
	}
	
	/**
	 * OK starts disabled because an empty name is invalid, and validate only runs once the text
	 * changes.
	 */
	public Control createButtonBar(Composite parent) {
		Control bar = super.createButtonBar(parent);
		getButton(Window.OK).setEnabled(false);
		return bar;
	}
	
	public Control createDialogArea(Composite parent) {
		Composite pageComponent = (Composite)super.createDialogArea(parent);
		
		createInputArea(pageComponent);
		
		getShell().setText(Messages.getString(373));
		
		return pageComponent;
	}

	private void createInputArea(Composite pageComponent) {
		Composite container = new Composite(pageComponent, SWT.NONE);
		int numColumns = 2;
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numColumns;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		container.setLayout(gridLayout);
		
		IDialogFieldListener inputListener = new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				validate();
			}
		};
		
		messageLabel = new Label(container, SWT.NONE);
		GridData messageLabelGridData = new GridData(GridData.FILL_HORIZONTAL);
		messageLabelGridData.horizontalSpan = 3;
		messageLabel.setLayoutData(messageLabelGridData);
		
		inputField = new StringDialogField();
		inputField.setDialogFieldListener(inputListener);
		inputField.setLabelText(Messages.getString(375));
		inputField.doFillIntoGrid(container, numColumns);
		
		int fieldWidth = 50;
		LayoutUtil.setWidthHint(inputField.getTextControl(null), convertWidthInCharsToPixels(fieldWidth));
	}
	
	private void validate() {
		Button okBtn = getButton(Window.OK);
		
		// The dialog area is built before the button bar, so an edit made during creation finds no
		// OK button yet and is ignored.
		if (okBtn == null)
			return;
		
		String newValue = inputField.getText();
		String message = null;
		if (newValue == null || newValue.equals(""))
		{
			message = Messages.getString(377);
		}
		else
		{
			// The match uses String.equals and is case-sensitive; with existing [RED], the text
			// red is accepted and RED is refused.
			if (existing.contains(newValue))
				message = Messages.getFormattedString(380, newValue);
		}
		okBtn.setEnabled(message == null);
		messageLabel.setText(message == null ? "" : message);
	}
	
	public String getValue()
	{
		return inputField.getText();
	}
}
