package com.obvelin.uml.ui;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Title area dialog of the project dependency diagram options.
 */
public class ProjectTitleDialog extends TitleAreaDialog {

	public ProjectTitleDialog(Shell parentShell) {
		super(parentShell);
	}
}
