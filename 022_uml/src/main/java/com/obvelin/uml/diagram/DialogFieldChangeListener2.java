/*
 * Forwards every dialog field change to LiteralNameDialog.refreshOkState, passing the dialog given
 * at construction, so the OK state follows each edit.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

public final class DialogFieldChangeListener2 implements
		IDialogFieldListener {
	public final LiteralNameDialog outer;

	public DialogFieldChangeListener2(LiteralNameDialog dialog) {
		outer=dialog;
	}

	public void dialogFieldChanged(DialogField field) {
		LiteralNameDialog.refreshOkState(outer);
	}
}
