package com.obvelin.uml.dialogs;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Tree viewer in which unchecking an item propagates down to its children, and every change
 * propagates up so ancestors become checked or grayed.
 */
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
	protected void onItemChecked(TreeItem treeitem) {
		Item aitem[] = getChildren(treeitem);
		boolean flag = treeitem.getChecked();
		// unchecking an item unchecks all of its children that carry data
		if (!flag) {
			for (int i = 0; i < aitem.length; i++) {
				TreeItem treeitem1 = (TreeItem) aitem[i];
				if (treeitem1.getData() == null) {
					continue;
				}
				// Only recurses into children whose state actually changes, so branches that are
				// already cleared are not walked again.
				if (treeitem1.getChecked() != flag || treeitem1.getGrayed()) {
					treeitem1.setChecked(flag);
					treeitem1.setGrayed(false);
					onItemChecked(treeitem1);
				}
			}

		}
	}

	@Override
	protected void onParentUpdated(TreeItem treeitem) {
		if (treeitem != null) {
			Item aitem[] = getChildren(treeitem);
			boolean flag = treeitem.getChecked();
			boolean flag1 = false;
			boolean flag2 = false;
			for (int i = 0; i < aitem.length; i++) {
				TreeItem treeitem1 = (TreeItem) aitem[i];
				flag1 |= treeitem1.getChecked();
				flag2 |= !treeitem1.getChecked()
						|| treeitem1.getGrayed();
			}

			// grayed when some child is checked but not all are fully checked
			treeitem.setChecked(flag1 || flag);
			treeitem.setGrayed(flag1 && flag2);
			onParentUpdated(treeitem.getParentItem());
		}
	}
}
