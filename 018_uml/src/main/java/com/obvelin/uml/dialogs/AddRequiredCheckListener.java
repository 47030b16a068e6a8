/*
 * Keeps the add-required button enabled only while canBuild reports a missing referenced project,
 * and re-checks this on every tree check change.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class AddRequiredCheckListener implements
		ICheckStateListener {

	final BuildOptionsPage page;
	
	AddRequiredCheckListener(BuildOptionsPage page) {
		this.page = page;
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		page.addRequiredButton.setEnabled(!page.requirements.canBuild());
	}

}
