/*
 * Single-selection file dialog built on ElementSelectionDialog with the "profile.uml" pattern,
 * used to choose a UML profile model.
 */
package com.obvelin.uml.editing;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class ProfileFileSelectionDialog extends ElementSelectionDialog {

	public ProfileFileSelectionDialog(Shell shell) {
		super(shell, new String[] { "profile.uml" });

		setTitle("UML Profile selection"); // dialog title //$NON-NLS-1$
		setMessage("Choose a profile model file"); // description //$NON-NLS-1$
		setAllowMultiple(false);
		setValidator(new ISelectionStatusValidator() {
			// Accepts exactly one selected element; null, empty and multiple selections all return
			// an error status.
			public IStatus validate(Object[] selection) {
				if (selection == null || selection.length == 0)
					return new StatusInfo(IStatus.ERROR,
							"You must select an icon file."); //$NON-NLS-1$
				if (selection.length != 1) {
					return new StatusInfo(IStatus.ERROR,
							"Multi selection is not allowed."); //$NON-NLS-1$
				}
				return new StatusInfo(IStatus.OK, ""); //$NON-NLS-1$
			}
		});
	}
}
