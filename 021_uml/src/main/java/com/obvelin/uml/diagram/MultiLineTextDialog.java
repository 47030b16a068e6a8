/*
 * Shows a titled dialog with a multi-line text area whose content is kept in a string field.
 * setText2 sets that content either before or after the area exists, and OK copies the area back
 * so that getText returns the edited text. The OK button starts disabled, and the first
 * modification enables it unless the dialog is read-only. setReadOnly must be called before the
 * dialog area is built to disable the text area.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.StatusTitleDialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class MultiLineTextDialog extends StatusTitleDialog {

	private String text = ""; //$NON-NLS-1$

	private StyledText textArea;

	private String title;

	private String message;

	private boolean readOnly;

	public MultiLineTextDialog(Shell parentShell, String pageTitle,
			String message) {
		super(parentShell);
		this.title = pageTitle;
		this.message = message;
	}

	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		textArea = new StyledText(composite, SWT.MULTI | SWT.BORDER);
		textArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		textArea.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Button okButton = findButton(MultiLineTextDialog.this,
						IDialogConstants.OK_ID);
				// The button can be null because modifications may arrive before the button bar
				// has been created.
				if (okButton != null && !isReadOnly(MultiLineTextDialog.this)) {
					okButton.setEnabled(true);
				}
			}
		});
		textArea.setText(text);
		textArea.setEnabled(!readOnly);
		setTitle(title);
		setMessage(message);
		getShell().setText(Messages.getString(872));
		return composite;
	}
	
	public void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts disabled, so an unmodified dialog can only be cancelled.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/**
	 * Before the dialog area exists, only the field is set, and createDialogArea copies it into
	 * the text area later.
	 */
	public void setText2(String text) {
		if (textArea != null) {
			textArea.setText(text);
		}
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/**
	 * Only OK copies the area back, so after cancel getText still returns the value set before.
	 */
	public void okPressed() {
		text = textArea.getText();
		super.okPressed();
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public static Button findButton(MultiLineTextDialog dialog, int id) {
		return dialog.getButton(id);
	}

	public static boolean isReadOnly(MultiLineTextDialog dialog) {
		return dialog.readOnly;
	}
}
