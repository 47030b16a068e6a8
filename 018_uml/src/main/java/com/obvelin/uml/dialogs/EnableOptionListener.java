/*
 * Re-applies the page options with keyChecked true when the feature checkbox is clicked, so the
 * license check's last argument is true whenever that box ends up checked.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class EnableOptionListener implements SelectionListener {

	final BuildOptionsPage page;
	
	EnableOptionListener(BuildOptionsPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent e) {
		page.updateOptions(true);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		page.updateOptions(true);
	}

}
