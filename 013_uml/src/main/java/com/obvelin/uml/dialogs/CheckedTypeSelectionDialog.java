/*
 * A checked tree selection dialog that is preset with the type content and label providers, so
 * callers pass only the parent shell.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.CheckedTreeSelectionDialog;

public class CheckedTypeSelectionDialog extends CheckedTreeSelectionDialog {
	public CheckedTypeSelectionDialog(Shell shell) {
		super(shell, new TypeContentProvider(), new TypeLabelProvider());
	}
}
