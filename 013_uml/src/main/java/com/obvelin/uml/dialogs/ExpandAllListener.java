/*
 * Checks every item of the member tree when its button is pressed. The cached checked nodes are
 * dropped before the checks change, so the status refresh afterwards reads the new checks.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ExpandAllListener extends SelectionAdapter {
	ExpandAllListener(MemberPage page) {
		this.page = page;
	}

	final MemberPage page;

	public void widgetSelected(SelectionEvent event) {
		page.checkedSelection = null;
		page.treeViewer.checkAll();
		page.updatePageStatus();
	}
}
