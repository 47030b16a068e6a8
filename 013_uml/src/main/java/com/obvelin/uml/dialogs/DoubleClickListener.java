/*
 * Opens the view's editor for a double-clicked tree item, passing the first selected element to
 * the view; an empty selection is ignored because it gives nothing to edit.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TreeSelection;

class DoubleClickListener implements IDoubleClickListener {
	final MetaPackageConfigurationControl view;

	DoubleClickListener(MetaPackageConfigurationControl view) {

		this.view = view;
	}

	public void doubleClick(DoubleClickEvent event) {
		TreeSelection selection = (TreeSelection) view.treeViewer.getSelection();
		if (selection.isEmpty())
			return;
		Object obj = selection.getFirstElement();
		view.editElement(obj);
	}

}
