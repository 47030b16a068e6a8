/*
 * Accepts a selection only if every element is a file, returning ResourceSelectionDialog2's shared
 * error or OK status; an empty selection passes.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

class ResourceSelectionValidator implements ISelectionStatusValidator {
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.dialogs.ISelectionStatusValidator#validate(java.lang.Object[])
	 */
	public IStatus validate(Object[] selection) {
		for (int i = 0; i < selection.length; i++) {
			if (!(selection[i] instanceof IFile)) {
				return ResourceSelectionDialog2.errorStatus;
			}
		}
		return ResourceSelectionDialog2.okStatus;
	}
}
