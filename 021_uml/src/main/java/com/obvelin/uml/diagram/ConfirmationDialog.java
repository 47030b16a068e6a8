/*
 * A title-area dialog whose button bar step also relabels OK and Cancel and sets the shell's title
 * and confirmation icon from localized messages.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ConfirmationDialog extends TitleAreaDialog {

	public ConfirmationDialog(Shell shell) {
		super(shell);
	}

	public Control createButtonBar(Composite parent) {
		// The buttons must exist before getButton can return them, so the relabeling comes after
		// the superclass call.
		Control buttons = super.createButtonBar(parent);
		getButton(IDialogConstants.OK_ID).setText(
				Messages.getString(1373));
		getButton(IDialogConstants.CANCEL_ID).setText(
				Messages.getString(1374));
		getShell().setText(Messages.getString(1377));
		getShell().setImage(PluginImages.getImage(PluginImages.CONFIRMATION_IMAGE));
		return buttons;
	}
}
