/*
 * Title-area dialog that only adds four status levels, numbered upward from NONE to ERROR, for
 * subclasses to use.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Shell;

public class StatusTitleDialog extends TitleAreaDialog {
	protected final static int NONE = 0;
	protected final static int INFORMATION = 1;
	protected final static int WARNING = 2;
	protected final static int ERROR = 3;

	public StatusTitleDialog(Shell parentShell) {
		super(parentShell);
	}
}
