/*
 * Configures a single-selection file dialog for profiles, whose validator accepts exactly one
 * chosen element.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to select UML profile files. 
 */
public class UmlProfileSelectionDialog extends FileSelectionDialog {
	public UmlProfileSelectionDialog(Shell parent) {
		super(parent, new String[] {"profile.uml"});
		setTitle("UML Profile selection");
		setMessage("Choose a profile model file");
		setAllowMultiple(false);
		setValidator(new ProfileSelectionValidator(this));
	}
}
