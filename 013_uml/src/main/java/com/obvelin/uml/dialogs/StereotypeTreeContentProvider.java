/*
 * Supplies the tree's rows: the elements of the input list become the top level, and any other
 * element's children come from its own child list. No parent is ever reported.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TreeContentProvider;

import java.util.List;

class StereotypeTreeContentProvider extends TreeContentProvider {
	final StereotypeEditorPanel panel;

	StereotypeTreeContentProvider(StereotypeEditorPanel panel) {
		this.panel = panel;
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof List) {
			return ((List) parentElement).toArray();
		}

		return ((StereotypeTreeItem) parentElement).getChildren().toArray();
	}

	public Object getParent(Object element) {
		return null;
	}
}
