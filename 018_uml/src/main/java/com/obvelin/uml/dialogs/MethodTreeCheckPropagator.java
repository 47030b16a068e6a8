/*
 * Keeps tree checks consistent in both directions. Checking or unchecking an item pushes the same
 * state to all its descendants. A parent becomes checked when any child is checked, and grayed
 * when only some children are fully checked; this is recomputed up to the root.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeItem;

class MethodTreeCheckPropagator extends TreeCheckPropagator {
	final MethodSelectionDialog owner;

	public MethodTreeCheckPropagator(MethodSelectionDialog dialog,
			Composite parent) {
		super(parent);
		owner = dialog;
	}

	protected void checkChildren(TreeItem parentItem) {
		Item[] children = getChildren(parentItem);

		boolean value = parentItem.getChecked();

		for (int i = 0; i < children.length; i++) {
			TreeItem child = (TreeItem) children[i];

			// An item without data is skipped together with its subtree.
			if (child.getData() == null)
				continue;

			// A child already in the target state and not grayed is left alone with its subtree;
			// any other child is reset and recursed into.
			boolean unchanged = child.getChecked() == value
					&& !child.getGrayed();
			if (!unchanged) {
				child.setChecked(value);
				child.setGrayed(false);
				checkChildren(child);
				continue;
			}
		}
	}

	protected void updateParentCheck(TreeItem parent) {
		if (parent == null)
			return;

		Item[] children = getChildren(parent);

		boolean anyChecked = false;
		
		boolean allChecked = true;

		for (int i = 0; i < children.length; i++) {
			TreeItem child = (TreeItem) children[i];

			anyChecked |= child.getChecked();
			
			allChecked &= child.getChecked() && !child.getGrayed();
		}

		parent.setChecked(anyChecked);
		
		// With one checked and one unchecked child, the parent is checked and grayed. With both
		// checked and not grayed, it is checked and not grayed.
		parent.setGrayed(anyChecked && !allChecked);

		// Recursion climbs until getParentItem returns null at a top-level item.
		updateParentCheck(parent.getParentItem());
	}
}
