/*
 * A checkbox tree viewer that keeps items' checked and grayed (partly checked) flags consistent
 * after a user click, a programmatic check or an expansion, and turns checked subtrees into
 * MemberFigure trees and back. handleSelect records the item whose checkbox was clicked, and the
 * check-state listener then refreshes that item. A refresh clears the item's gray flag and calls
 * the onItemChecked and updateParentState hooks, which do nothing in this class.
 * refreshParentState separately recomputes each ancestor's flags from its children, from the
 * element's parent up to the root. getCheckedElements also reports descendants of checked nodes
 * whose children have not been created yet.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Extends CheckboxTreeViewer to provide powerful API for checkbox-support tree viewers.
 */
public class CheckedTreeViewer extends CheckboxTreeViewer {

	public CheckedTreeViewer(Composite parent) {
		super(parent);
		initListeners();
	}

	public CheckedTreeViewer(Composite parent, int style) {
		super(parent, style);
		initListeners();
	}

	public CheckedTreeViewer(Tree tree) {
		super(tree);
		initListeners();
	}

	/**
	 * Hash lookup lets findItem map elements to items through a table. The check listener acts
	 * only when handleSelect has stored a clicked item. The expansion listener re-runs
	 * onItemExpanded so that newly created children can take the expanded item's check.
	 */
	private void initListeners() {
		setUseHashlookup(true);
		addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				if (selectedItem != null) {
					refreshItemState(selectedItem);
				}
			}
		});
		addTreeListener(new ITreeViewerListener() {
			public void treeCollapsed(TreeExpansionEvent event) {
			}

			public void treeExpanded(TreeExpansionEvent event) {
				Widget w = findWidget(CheckedTreeViewer.this, event.getElement());
				if (w instanceof TreeItem) {
					onItemExpanded((TreeItem) w);
				}
			}
		});
	}

	/**
	 * Refresh the state of Object.
	 */
	public void refreshElementState(Object element) {
		// findItem can return null or a non-tree widget, so an element without a tree item is
		// ignored.
		Widget w = findItem(element);
		if (w instanceof TreeItem) {
			TreeItem item = (TreeItem) w;
			item.setGrayed(false);
			onItemChecked(item);
			updateParentState(item.getParentItem());
		}
	}

	/**
	 * Same steps as refreshElementState but for an item already in hand; treeItem must not be
	 * null.
	 */
	public void refreshItemState(final TreeItem treeItem) {
		TreeItem item = treeItem;
		item.setGrayed(false);
		onItemChecked(item);
		updateParentState(item.getParentItem());
	}

	public void onItemChecked(TreeItem item) {
	}

	public void onItemExpanded(TreeItem item) {
		// A grayed item is only partly checked, so only a fully checked item passes its check on
		// to the children created by expansion.
		if (item.getChecked() && !item.getGrayed()) {
			onItemChecked(item);
		}
	}

	public TreeItem selectedItem = null;

	@Override
	public void handleSelect(SelectionEvent event) {
		// Reset first, so that a plain row selection does not refresh an item left over from an
		// earlier checkbox click.
		selectedItem = null;
		if (event.detail == SWT.CHECK) {
			selectedItem = (TreeItem) event.item;
		}
		// The superclass fires the check-state listeners from here, so selectedItem must be set
		// before this call for the listener to see it.
		super.handleSelect(event);
	}

	/**
	 * Check All Tree Items.
	 */
	public void checkAllItems() {
		// Only top-level items are visited, and setChildrenChecked covers their descendants. A
		// top-level item has no parent item, so updateParentState receives null here.
		TreeItem[] items = getTree().getItems();
		for (int i = 0; i < items.length; i++) {
			TreeItem item = items[i];
			item.setGrayed(false);
			item.setChecked(true);
			setChildrenChecked(item, true);
			updateParentState(item.getParentItem());
		}
	}

	public void updateParentState(final TreeItem parentItem) {
	}

	public void setChildrenChecked(TreeItem item, boolean checked) {
		// Children with null data are the viewer's placeholders for unexpanded nodes. Their state
		// is left alone, but they are still recursed into and have no children of their own.
		Item[] children = getChildren(item);
		for (int i = 0; i < children.length; i++) {
			TreeItem childItem = (TreeItem) children[i];
			// A child is touched only when its check differs or it is grayed, so children already
			// in the requested state stay as they are.
			if (childItem.getData() != null && (childItem.getChecked() != checked || childItem.getGrayed())) {
				childItem.setChecked(checked);
				childItem.setGrayed(false);
			}
			setChildrenChecked(childItem, checked);
		}
	}

	@Override
	public boolean setChecked(Object element, boolean state) {
		// The superclass returns false when the element has no item, and then no refresh runs.
		if (super.setChecked(element, state)) {
			refreshElementState(element);
			return true;
		}
		return false;
	}

	/**
	 * Update the parent nodes when some children change.
	 */
	public void refreshParentState(Object element) {
		// Looks up the element's item through internalExpand with expansion turned off. A
		// top-level item has no parent and stops the walk.
		Widget w = internalExpand(element, false);
		if (w instanceof TreeItem) {
			TreeItem item = (TreeItem) w;
			TreeItem parentItem = item.getParentItem();
			if (parentItem == null) {
				return;
			}
			// Example: children checked and unchecked gives a checked, grayed parent. All checked
			// gives checked and not grayed. None checked gives unchecked and not grayed. Any
			// grayed child ends the scan with the parent checked and grayed.
			boolean allChecked = true;
			boolean noneChecked = true;
			Item[] children = getChildren(parentItem);
			for (int i = 0; i < children.length; i++) {
				TreeItem child = (TreeItem) children[i];
				if (child.getChecked()) {
					noneChecked = false;
				} else {
					allChecked = false;
				}
				if (child.getGrayed()) {
					allChecked = noneChecked = false;
					break;
				}
			}
			parentItem.setChecked(!noneChecked);
			parentItem.setGrayed(!noneChecked && !allChecked);
			// Recurses on the parent's element, so the update climbs until it reaches a top-level
			// item.
			refreshParentState(parentItem.getData());
		}
	}

	@Override
	public void setCheckedElements(Object[] elements) {
		// Each element is refreshed after the bulk update, so the hooks run for every newly
		// checked element.
		super.setCheckedElements(elements);
		for (int i = 0; i < elements.length; i++) {
			refreshElementState(elements[i]);
		}
	}

	@Override
	public void setExpanded(Item item, boolean state) {
		super.setExpanded(item, state);
		// Expansions made in code also run the hook, not only those reported to the tree listener.
		if (state && item instanceof TreeItem) {
			onItemExpanded((TreeItem) item);
		}
	}

	/**
	 * @see CheckboxTreeViewer#getCheckedElements()
	 */
	@Override
	public Object[] getCheckedElements() {
		Object[] checkedElements = super.getCheckedElements();
		ArrayList elements = new ArrayList();
		for (int i = 0; i < checkedElements.length; i++) {
			Object element = checkedElements[i];
			elements.add(element);
			Widget w = findItem(element);
			if (w != null) {
				Item[] subItems = getChildren(w);
				// A single child with null data marks children that are not created yet. Their
				// elements are taken from the content provider instead and all added as checked.
				if (subItems.length == 1 && subItems[0].getData() == null) {
					collectFilteredChildren(element, elements);
				}
			}
		}
		return elements.toArray();
	}

	/**
	 * Adds every filtered descendant, depth first, parent before its children.
	 */
	private void collectFilteredChildren(Object element, ArrayList elements) {
		Object[] children = getFilteredChildren(element);
		for (int i = 0; i < children.length; i++) {
			Object child = children[i];
			elements.add(child);
			collectFilteredChildren(child, elements);
		}
	}

	/**
	 * Checks tItem, then matches the figure's children to sub-items by data. Only children with a
	 * matching item are recursed into. The cast relies on MemberFigure iterating over its child
	 * figures.
	 */
	public void applyCheckedTree(TreeItem tItem, MemberFigure member) {
		tItem.setChecked(true);
		HashMap treeItems = new HashMap();
		Item[] subItems = getChildren(tItem);
		for (int i = 0; i < subItems.length; i++) {
			treeItems.put(subItems[i].getData(), subItems[i]);
		}
		for (MemberFigure mf : (Iterable<MemberFigure>) member) {
			Object tj = treeItems.get(mf.getData());
			if (tj != null && tj instanceof TreeItem) {
				applyCheckedTree((TreeItem) tj, mf);
			}
		}
	}

	public void applyCheckedState(MemberFigure root) {
		for (MemberFigure mf : (Iterable<MemberFigure>) root) {
			// Top-level figures are found anywhere in the tree through findItem, and nested ones
			// only among their parent item's direct children.
			Object tj = findItem(mf.getData());
			if (tj instanceof TreeItem) {
				applyCheckedTree((TreeItem) tj, mf);
			}
		}
	}

	/**
	 * Only checked sub-items become children, so an unchecked item's whole subtree is dropped even
	 * if it holds checked descendants.
	 */
	private MemberFigure buildCheckedTree(TreeItem rItem) {
		MemberFigure root = new MemberFigure(rItem.getData());
		Item[] subItems = getChildren(rItem);
		for (int i = 0; i < subItems.length; i++) {
			Item item = subItems[i];
			if (item instanceof TreeItem) {
				TreeItem ti = (TreeItem) item;
				if (ti.getChecked()) {
					root.addChild(buildCheckedTree(ti));
				}
			}
		}
		return root;
	}

	/**
	 * Inverse of applyCheckedState: adds one figure under root for each checked top-level item.
	 */
	public void collectCheckedTree(MemberFigure root) {
		TreeItem[] items = getTree().getItems();
		for (int i = 0; i < items.length; i++) {
			TreeItem item = items[i];
			if (item.getChecked()) {
				root.addChild(buildCheckedTree(item));
			}
		}
	}

	/**
	 * Static access to findItem for the anonymous expansion listener.
	 */
	public static Widget findWidget(CheckedTreeViewer checkedTreeViewer, Object element) {
		return checkedTreeViewer.findItem(element);
	}

}
