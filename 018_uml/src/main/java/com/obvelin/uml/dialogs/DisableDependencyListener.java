/*
 * Re-applies the page options, with keyChecked false, whenever the dependency checkbox is selected
 * or default-selected, so the wizard's flags and warning follow it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class DisableDependencyListener implements
		SelectionListener {

	final BuildOptionsPage page;
	
	DisableDependencyListener(BuildOptionsPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		page.updateOptions(false);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		page.updateOptions(false);
	}

}
