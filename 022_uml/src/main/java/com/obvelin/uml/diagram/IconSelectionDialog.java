/*
 * File tree dialog for picking a single gif or png icon. Its validator reports an error status
 * unless exactly one item is selected.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class IconSelectionDialog extends FileTreeSelectionDialog {
	public IconSelectionDialog(Shell shell) {
		super(shell, SUPPORTED_EXTENSIONS);
		setTitle("Icon selection");
		setMessage("Choose an icon");
		setAllowMultiple(false);
		setValidator(new ISelectionStatusValidator() {
			public IStatus validate(Object[] selection) {
				// A null or empty selection and a multiple selection each get their own error
				// message, and both keep the dialog from accepting.
				if (selection == null || selection.length == 0) {
					return new StatusInfo(IStatus.ERROR,
							"You must select an icon file.");
				}
				if (selection.length != 1) {
					return new StatusInfo(IStatus.ERROR,
							"Multi selection is not allowed.");
				}
				return new StatusInfo(IStatus.OK, "");
			}
		});
	}

	/**
	 * Static fields are initialized when the class is loaded, before any constructor runs, so
	 * super already receives this array even though it is declared below the constructor.
	 */
	private static String[] SUPPORTED_EXTENSIONS = { "gif", "png" };
}
