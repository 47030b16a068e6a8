/*
 * Makes check marks cascade through the tree. Unchecking an item unchecks its descendants and
 * clears their gray state. Parents are then recomputed from their children, level by level, up to
 * the root.
 */
package com.obvelin.uml.diagram;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class CheckboxTreeViewer2 extends CheckedTreeViewer {
	public CheckboxTreeViewer2(Composite parent) {
		super(parent);
	}

	public CheckboxTreeViewer2(Composite parent, int style) {
		super(parent, style);
	}

	public CheckboxTreeViewer2(Tree tree) {
		super(tree);
	}

	@Override
	public void onItemChecked(TreeItem item) {
		Item[] subItems = getChildren(item);
		boolean currentState = item.getChecked();
		// Checking an item leaves its descendants unchanged; only unchecking spreads downward.
		if (currentState)
		 /* do nothing */;
		else{
			for(int i = 0; i < subItems.length; i++){
				TreeItem item2 = (TreeItem) subItems[i];
				// An item without data is skipped, and its subtree is never visited.
				if(item2.getData()==null)
					continue;
				if(item2.getChecked()!=currentState || item2.getGrayed()){
					item2.setChecked(currentState);
					item2.setGrayed(false);
					onItemChecked(item2);
				}
			}
		}
	}

	@Override
	public void updateParentState(TreeItem item) {
		if(item != null) {
			Item[] subItems = getChildren(item);
			boolean currentState = item.getChecked();
			boolean allState = false;
			boolean subGrayed = false;
			for(int i = 0; i < subItems.length; i++){
				TreeItem item2 = (TreeItem) subItems[i];
				// Example: one checked and one unchecked child give allState and subGrayed true,
				// so the parent becomes checked and grayed. With every child unchecked, the parent
				// keeps its own check and loses the gray.
				subGrayed |= (!item2.getChecked() || item2.getGrayed());
				allState |= item2.getChecked();
			}

			item.setChecked(allState || currentState);
			if(allState && subGrayed)
				item.setGrayed(true);
			else 
				item.setGrayed(false);

			updateParentState(item.getParentItem());
		}
	}
}
