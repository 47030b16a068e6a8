/*
 * Accepts a selection in the profile dialog only when it holds exactly one element. A null or
 * empty selection and a multiple selection each give an ERROR status, and a single element gives
 * OK with an empty message.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

class ProfileSelectionValidator implements ISelectionStatusValidator {
	final UmlProfileSelectionDialog dialog;

	ProfileSelectionValidator(UmlProfileSelectionDialog dialog) {
		this.dialog = dialog;
	}

	public IStatus validate(Object[] selection) {
		if (selection == null || selection.length == 0) { return new StatusInfo(
				IStatus.ERROR, "You must select an icon file."); }
		if (selection.length != 1) { return new StatusInfo(IStatus.ERROR,
				"Multi selection is not allowed."); }
		return new StatusInfo(IStatus.OK, "");
	}
}
