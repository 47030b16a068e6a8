/*
 * Sets up a single-selection file tree dialog that hands the gif and png extensions to its base
 * class, and installs a validator that accepts exactly one selected item.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class IconSelectionDialog extends FileTreeSelectionDialog {
	private static String[] IMAGE_EXTENSIONS = { "gif", "png" }; //$NON-NLS-1$ //$NON-NLS-2$

	public IconSelectionDialog(Shell shell) {
		super(shell, IMAGE_EXTENSIONS);
		setTitle("Icon selection");
		setMessage("Choose an icon");
		setAllowMultiple(false);
		setValidator(new ISelectionStatusValidator() {
			@Override
			public IStatus validate(Object[] selection) {
				// A null or empty selection and a selection of two or more items each get an ERROR
				// status with its own message; only one item gets OK.
				if (selection == null || selection.length == 0) {
					return new StatusInfo(IStatus.ERROR,
							"You must select an icon file.");
				} else {
					if (selection.length != 1) {
						return new StatusInfo(IStatus.ERROR,
								"Multi selection is not allowed.");
					}
					return new StatusInfo(IStatus.OK, "");
				}
			}
		});
	}
}
