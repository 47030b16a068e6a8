/*
 * Modal, resizable dialog that shows a title and a block of read-only text in a scrollable area,
 * with a single Close button that ends it.
 */
package com.obvelin.database.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public final class DetailDialog extends Dialog {
	
	private String title;
	private String text;

	public DetailDialog(Shell parentShell, String title, String text) {
		super(parentShell);
		this.title = title;
		this.text = text;
		// This style lets the user maximize and resize the window, and it blocks the whole
		// application while open.
		setShellStyle(SWT.CLOSE | SWT.MAX | SWT.BORDER | SWT.TITLE | SWT.RESIZE | SWT.APPLICATION_MODAL);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = ((Composite)super.createDialogArea(parent));
		// NO_FOCUS and READ_ONLY leave the text viewable and scrollable but not editable; the list
		// background color sets it apart from the dialog surface.
		Text textArea = new Text(composite, SWT.NO_FOCUS | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY | SWT.MULTI);
		textArea.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		// The starting size is 180 by 480 dialog units, and grabbing the excess space lets the
		// text grow when the shell is resized.
		gridData.heightHint = convertVerticalDLUsToPixels(180);
		gridData.widthHint = convertHorizontalDLUsToPixels(480);
		textArea.setLayoutData(gridData);
		textArea.setText(this.text);
		return composite;
	}

	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.CLOSE_ID) {
			// The dialog closes itself here because the base handler acts only on the OK and
			// Cancel ids.
			close();
		}
		super.buttonPressed(buttonId);
	}
}
