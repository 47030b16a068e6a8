/*
 * Processes a tree node expansion under a busy cursor. An already expanded node only has its
 * children's marks refreshed. On first expansion the node is recorded as expanded, and if it is
 * fully checked, each child not yet fully checked becomes fully checked with an empty item list,
 * and all of the node's own items are recorded as checked.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;

class ElementCheckTask implements Runnable {
	final CheckedTreeManager owner;

	private final Object element;

	ElementCheckTask(CheckedTreeManager manager, Object element) {
		owner = manager;
		this.element = element;
	}

	public void run() {
		if (owner.expandedElements.contains(element)) {
			Object children[] = owner.treeContentProvider.getChildren(element);
			owner.updateCheckStates(children);
			return;
		}
		owner.expandedElements.add(element);
		if (owner.checkedElements.contains(element)) {
			Object children[] = owner.treeContentProvider.getChildren(element);
			for (int i = 0; i < children.length; i++)
				if (!owner.checkedElements.contains(children[i])) {
					Object child = children[i];
					owner.setFullyChecked(child, true);
					owner.treeViewer.setChecked(child, true);
					owner.checkedChildren.put(child, new ArrayList());
				}

			owner.cacheChildren(element);
		}
	}
}
