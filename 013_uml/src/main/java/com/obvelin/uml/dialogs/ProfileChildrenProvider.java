/*
 * Only the dialog's profile model has children, namely the profile name array; names are leaves,
 * and getParent returns null.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TreeContentProvider;

class ProfileChildrenProvider extends TreeContentProvider {

	ProfileChildrenProvider(ProfileApplyDialog dialog) {
		super();
		this.dialog = dialog;
	}

	final ProfileApplyDialog dialog;

	public Object[] getChildren(Object element) {
		if (element.equals(dialog.profileModel)) {
			return dialog.profileNames;
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}
}
