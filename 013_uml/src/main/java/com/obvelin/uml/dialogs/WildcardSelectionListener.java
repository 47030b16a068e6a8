/*
 * Reacts to the wildcard box. When it is checked, the dialog expands checked packages to their
 * subpackages; when it is cleared, the packages added by that expansion are unchecked.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class WildcardSelectionListener extends SelectionAdapter {
	final PackageListDialog owner;

	WildcardSelectionListener(PackageListDialog dialog) {
		super();
		owner = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		if (owner.wildcardButton.getSelection()) {
			owner.checkAllPackages();
		} else {
			owner.uncheckAllPackages();
		}
	}
}
