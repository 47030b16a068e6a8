/*
 * Status check for the icon chooser that accepts exactly one selected element.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

class IconSelectionValidator implements ISelectionStatusValidator {
	/**
	 * @param owner
	 *            IconSelectionDialog
	 */
	IconSelectionValidator(final IconSelectionDialog owner) {
		super();
		this.owner = owner;
	}

	final IconSelectionDialog owner;

	public IStatus validate(Object[] selection) {

		IStatus status;

		// Only the count is checked. A null or empty selection and more than one element each give
		// an error, while one element of any kind gives OK with an empty message.
		if (selection == null || selection.length == 0) { // no element is selected
			status = new StatusInfo(IStatus.ERROR,
					"You must select an icon file.");
		} else if (selection.length != 1) { // more than one element is
			// selected
			status = new StatusInfo(IStatus.ERROR,
					"Multi selection is not allowed.");
		} else {
			status = new StatusInfo(IStatus.OK, "");
        }

		return status;
	}
}
