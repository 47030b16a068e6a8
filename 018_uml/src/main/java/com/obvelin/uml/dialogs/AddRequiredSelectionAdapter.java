/*
 * On a click, checks the missing referenced projects in the page's tree, then disables the
 * add-required button.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddRequiredSelectionAdapter extends SelectionAdapter {

	final BuildOptionsPage page;

	AddRequiredSelectionAdapter(BuildOptionsPage page) {
		this.page = page;
	}

	public void widgetSelected( SelectionEvent e ) {
		page.requirements.addReferencedProjects();
		page.addRequiredButton.setEnabled(false);
	}

}
