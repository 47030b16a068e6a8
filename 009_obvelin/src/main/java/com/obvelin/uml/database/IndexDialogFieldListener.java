/*
 * Forwards every change of a field it listens to, both combos of IndexCreateDialog, to
 * updateStatus, which sets OK and the error message.
 */
package com.obvelin.uml.database;

import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;

class IndexDialogFieldListener implements IDialogFieldListener
{
	final IndexCreateDialog dialog;

	IndexDialogFieldListener(IndexCreateDialog dialog)
	{
		this.dialog = dialog;
	}

	public void dialogFieldChanged(DialogField field)
	{
		dialog.updateStatus();
	}
}
