/*
 * Title-area dialog with a multi-line styled text. The text lives in a field: it is copied into
 * the widget when the area is built and copied back only on OK, so after Cancel getText still
 * returns the initial or set value. OK starts disabled and turns on at the first edit, unless the
 * dialog is read-only. setReadOnly takes effect only if called before the dialog area is created,
 * since the widget's enabled state is set there.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.TitleAreaDialog;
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

public class TextEditDialog extends TitleAreaDialog {
	private StyledText textArea;

	private String text = "";

	private String title;

	private String message;

	private boolean readOnly;

	public TextEditDialog(final Shell parentShell, final String title, final String message) {
		super(parentShell);
		this.title = title;
		this.message = message;
	}

	@Override
	public Control createDialogArea(final Composite pParent) {
		Composite composite = (Composite) super.createDialogArea(pParent);
		textArea = new StyledText(composite, SWT.MULTI | SWT.BORDER);
		GridData layoutData = new GridData(GridData.FILL_BOTH);

		textArea.setLayoutData(layoutData);
		textArea.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Buttons are created after the dialog area, so getButton can be null while the
				// area is being built; the null check covers that.
				Button ok = getButtonOf(TextEditDialog.this, IDialogConstants.OK_ID);
				if (ok != null && !isReadOnlyOf(TextEditDialog.this)) {
					ok.setEnabled(true);
				}
			}
		});
		textArea.setText(text);
		textArea.setEnabled(!readOnly);
		setTitle(title);
		setMessage(message);
		String title2 = Messages.getMessage(872);
		getShell().setText(title2);
		return composite;
	}

	@Override
	public void createButtonsForButtonBar(final Composite parent) {
		super.createButtonsForButtonBar(parent);
		Button ok = getButton(IDialogConstants.OK_ID);
		// OK stays disabled until the text is modified.
		ok.setEnabled(false);
	}

	/**
	 * Updates the widget if it already exists; otherwise it only stores the value that
	 * createDialogArea will load.
	 */
	public void setText2(final String text) {
		if (textArea != null) {
			textArea.setText(text);
		}
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public void okPressed() {
		text = textArea.getText();
		super.okPressed();
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Static accessors let the anonymous modify listener reach the field and getButton.
	 */
	public static boolean isReadOnlyOf(TextEditDialog self) {
		return self.readOnly;
	}

	public static Button getButtonOf(TextEditDialog self, int id) {
		return self.getButton(id);
	}
}
