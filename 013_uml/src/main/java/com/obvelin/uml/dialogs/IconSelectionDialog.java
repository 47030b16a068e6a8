/*
 * File chooser limited to gif and png files with single selection, validated by
 * IconSelectionValidator.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Shell;

public class IconSelectionDialog extends FileSelectionDialog {

	private static String[] iconExtensions = { "gif","png"};

	public IconSelectionDialog(Shell parent) {
		super(parent, iconExtensions);
		setTitle("Icon selection");
		setMessage("Choose an icon");
		setAllowMultiple(false);
		setValidator(new IconSelectionValidator(this));
	}
}
