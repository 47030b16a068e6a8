/*
 * Tree viewer that keeps check marks consistent between parents and children. Unchecking an item
 * spreads down through its subtree, while checking it leaves its children unchanged. After a
 * change, onParentUpdated walks up the ancestor chain and recomputes each ancestor's checked and
 * grayed state from its direct children.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class CheckedTree extends CheckedTreeViewer {

	public CheckedTree(Composite composite) {
		super(composite);
	}

	public CheckedTree(Composite composite, int i) {
		super(composite, i);
	}

	public CheckedTree(Tree tree) {
		super(tree);
	}

	@Override
	protected void onItemChecked(TreeItem item) {
		Item children[] = getChildren(item);
		boolean checked = item.getChecked();
		// unchecking an item unchecks all of its children that carry data
		if (!checked) {
			for (int i = 0; i < children.length; i++) {
				TreeItem child = (TreeItem) children[i];
				if (child.getData() == null) {
					continue;
				}
				// Only children whose state differs, or that are grayed, are changed, and each of
				// them recurses so the whole subtree is cleared.
				if (child.getChecked() != checked || child.getGrayed()) {
					child.setChecked(checked);
					child.setGrayed(false);
					onItemChecked(child);
				}
			}

		}
	}

	@Override
	protected void onParentUpdated(TreeItem item) {
		if (item != null) {
			Item children[] = getChildren(item);
			// An item that is already checked stays checked even when no child is; an item with no
			// children keeps its own state and is never grayed.
			boolean checked = item.getChecked();
			boolean someChildChecked = false;
			boolean someChildNotFullyChecked = false;
			for (int i = 0; i < children.length; i++) {
				TreeItem child = (TreeItem) children[i];
				someChildChecked |= child.getChecked();
				someChildNotFullyChecked |= !child.getChecked()
						|| child.getGrayed();
			}

			// grayed when some child is checked but not all are fully checked
			item.setChecked(someChildChecked || checked);
			item.setGrayed(someChildChecked && someChildNotFullyChecked);
			// Recurses upward until getParentItem returns null at a top-level item.
			onParentUpdated(item.getParentItem());
		}
	}
}
