package com.obvelin.uml.database;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

/**
 * The base of the database diagram's edit dialogs: a dialog with a title area for its title, its
 * message and its errors.
 */
public class AbstractDialog extends TitleAreaDialog {

	public AbstractDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Opens the dialog's buttons to the listeners of this package, which enable the OK button.
	 */
	@Override
	protected Button getButton(int id) {
		return super.getButton(id);
	}
}
