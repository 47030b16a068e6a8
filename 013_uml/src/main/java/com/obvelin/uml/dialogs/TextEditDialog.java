/*
 * Edits multi-line text in a StyledText. Callers set the text and readOnly before opening, and the
 * editor is filled from the stored text. OK stays disabled until TextModifyListener3 sees an edit,
 * and okPressed copies the editor contents back for getText.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class TextEditDialog extends StatusTitleDialog {

	private StyledText textEditor;

	/**
	 * Starts empty, so getText returns "" when no text was set; on cancel it keeps the last value
	 * given to setText.
	 */
	private String text = "";

	private String title;

	private String message;

	/**
	 * Package-private for TextModifyListener3. It must be set before opening, since the editor's
	 * enabled state is read only when the area is built.
	 */
	boolean readOnly;

	public TextEditDialog(Shell parentShell, String title, String message) {
		super(parentShell);
		this.title = title;
		this.message = message;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite content = (Composite) super.createDialogArea(parent);
		textEditor = new StyledText(content, SWT.BORDER | SWT.MULTI);
		textEditor.setLayoutData(new GridData(GridData.FILL_BOTH));
		textEditor.addModifyListener(new TextModifyListener3(this));
		textEditor.setText(text);
		textEditor.setEnabled(!readOnly);
		setTitle(title);
		setMessage(message);
		getShell().setText(Messages.get(872));
		return content;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The modify event from the initial setText fired before this button existed, so OK is
		// disabled here until the first real edit.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	public void setText(String text) {
		// Before the area exists only the field is set; afterwards the editor is updated too,
		// which fires the modify listener.
		if (textEditor != null) {
			textEditor.setText(text);
		}
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	protected void okPressed() {
		text = textEditor.getText();
		super.okPressed();
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Redeclared so the listeners in this package can reach the dialog buttons.
	 */
	@Override
	protected Button getButton(int id) {
		return super.getButton(id);
	}
}
