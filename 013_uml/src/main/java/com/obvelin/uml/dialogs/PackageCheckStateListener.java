/*
 * Re-checks the OK button and error message each time the user checks or unchecks a package.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class PackageCheckStateListener implements ICheckStateListener {
	final PackageListDialog owner;

	PackageCheckStateListener(PackageListDialog dlg) {
		owner = dlg;
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		owner.updateButtons();
	}
}
