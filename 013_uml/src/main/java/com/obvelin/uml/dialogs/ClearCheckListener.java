/*
 * Unchecks every item of the member tree when its button is pressed. It clears the page's cached
 * checked nodes first, so the following status update sees the empty selection.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ClearCheckListener extends SelectionAdapter {
	ClearCheckListener(MemberPage page) {
		this.page = page;
	}

	final MemberPage page;

	public void widgetSelected(SelectionEvent event) {
		page.checkedSelection = null;
		page.treeViewer.setAllChecked(false);
		page.updatePageStatus();
	}
}
