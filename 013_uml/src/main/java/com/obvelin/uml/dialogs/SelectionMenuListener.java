/*
 * Fills the member tree's context menu each time it opens with a name copy action, a separator,
 * and the non-recursive and recursive detail copy actions, all built from the current selection.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;

class SelectionMenuListener implements IMenuListener {
	SelectionMenuListener(MemberPage page) {
		this.page = page;
	}

	final MemberPage page;

	public void menuAboutToShow(IMenuManager manager) {
		ISelection selection = page.treeViewer.getSelection();
		// The viewer's selection is cast to TreeSelection, and all three actions receive the same
		// array of selected objects.
		Object[] elements = ((TreeSelection) selection).toArray();
		// fill
		manager.add(new CopyNamesAction(page, elements));
		manager.add(new Separator());
		manager.add(new CopyDetailsAction(page, elements, false));
		manager.add(new CopyDetailsAction(page, elements, true));
	}
}
