/*
 * Re-applies the page options on every tree check change, passing false as keyChecked, so the
 * license check gets false.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;

class BuildOptionsCheckListener implements
		ICheckStateListener {

	final BuildOptionsPage page;
	
	BuildOptionsCheckListener(BuildOptionsPage page) {
		this.page = page;
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		page.updateOptions(false);
	}

}
