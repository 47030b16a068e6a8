/*
 * Checkbox tree viewer that keeps parent and child check states consistent. checkChildren pushes
 * an unchecked state down the subtree, and updateParentState recomputes the checked and grayed
 * flags from an item up to the root.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class CheckTreeViewer extends CheckboxTreeViewerBase {
    public CheckTreeViewer(Composite parent){
    	super(parent);
    }
    public CheckTreeViewer(Composite parent, int style) {
		super(parent, style);		
	}

	public CheckTreeViewer(Tree tree) {
		super(tree);
	}

	public void checkChildren(TreeItem root) {
		/** Recursively uncheck the children under an unchecked tree item */
		Item[] children = getChildren(root);
		boolean checked = root.getChecked();
		if (!checked) {
			for (int i = 0; i < children.length; i++) {
				TreeItem childItem = (TreeItem) children[i];
				if (childItem.getData() != null){
					// Recurses only into a child whose state actually changes, so the subtree of
					// an already unchecked, ungrayed child is not visited; children without data
					// are skipped.
					if (childItem.getChecked() != checked || childItem.getGrayed()) {
						childItem.setChecked(checked);
						childItem.setGrayed(false);
						checkChildren(childItem);
					}
				}
			}
		}
	}

		public void updateParentState(TreeItem root) {
		/** Update the checked and grayed state of the tree item and its parents */
		if (root!=null){
			Item[] children = getChildren(root);
			boolean childChecked = false;
			boolean grayed = false;
			boolean checked = root.getChecked();
			for (int i = 0; i < children.length; i++) {
				TreeItem childItem = (TreeItem) children[i];
				childChecked = childChecked | childItem.getChecked();
				grayed = grayed | (!childItem.getChecked() || childItem.getGrayed()); 
			}
			// A parent that was checked stays checked. It is grayed only when some child is
			// checked and some child is unchecked or grayed: for example, one checked child and
			// one unchecked child give checked and grayed.
			root.setChecked(childChecked||checked);
			root.setGrayed(childChecked && grayed);
			updateParentState(root.getParentItem());
		}		
	}
}
