/*
 * Extends the JFace checkbox tree so that check marks stay consistent in a lazily built tree, and
 * converts them to and from a CheckedTreeState hierarchy. Listeners added at construction record
 * checkbox clicks in pendingItem and react to expansion. The empty onItemChecked and
 * onParentUpdated hooks let subclasses pass state down to children or up to parents. A checked
 * node that was never expanded still reports its whole filtered subtree from getCheckedElements,
 * while setCheckedTree and collectCheckedTree walk only items that already exist.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class CheckedTreeViewer extends CheckboxTreeViewer {

	/**
	 * Holds the item whose checkbox was clicked in the current selection event, or null;
	 * handleSelect sets it before the listeners fire, and TreeCheckListener reads it.
	 */
	protected TreeItem pendingItem = null;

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

	private void initListeners() {
		// Hash lookup lets findItem, which most methods here use, map an element to its item
		// without walking the tree; JFace allows this only before any input is set.
		setUseHashlookup(true);
		addCheckStateListener(new TreeCheckListener(this));
		addTreeListener(new TreeExpandListener(this));
	}

	/**
	 * Elements with no created item are ignored. For a found item the gray mark is cleared, then
	 * the item hook runs, then the parent hook, which gets null for a root item.
	 */
	protected void refreshItem(Object element) {
		Widget widget = findItem(element);
		if (widget instanceof TreeItem) {
			TreeItem item = (TreeItem) widget;
			item.setGrayed(false);
			onItemChecked(item);
			this.onParentUpdated(item.getParentItem());
		}
	}

	protected void updateItemState(TreeItem item) {
		item.setGrayed(false);
		onItemChecked(item);
		this.onParentUpdated(item.getParentItem());
	}

	/**
	 * Runs after an item's check state is set directly, or when a checked node is expanded; it is
	 * empty here, so subclasses can override it to spread the state to children.
	 */
	protected void onItemChecked(TreeItem item) {
	}

	protected void propagateIfChecked(TreeItem item) {
		// Unchecked items and grayed (partly checked) items are skipped, so only fully checked
		// nodes reach the hook.
		if (!item.getChecked() || item.getGrayed()) {
			return;
		}
		onItemChecked(item);
	}

	protected void handleSelect(SelectionEvent event) {
		// The field is cleared first so that a plain row selection never leaves behind the item
		// from an earlier checkbox click. It is set before super.handleSelect because that call
		// fires the check listeners.
		pendingItem = null;
		if (event.detail == SWT.CHECK)
			pendingItem = (TreeItem) event.item;
		super.handleSelect(event);
	}

	/**
	 * Each root item is checked and ungrayed, and every created descendant follows; the parent
	 * hook gets null because roots have no parent item.
	 */
	public void checkAll() {
		TreeItem[] rootItems = getTree().getItems();
		for (int i = 0; i < rootItems.length; i++) {
			TreeItem item = rootItems[i];
			item.setGrayed(false);
			item.setChecked(true);
			setChildrenChecked(item, true);
			this.onParentUpdated(item.getParentItem());
		}
	}

	protected void onParentUpdated(TreeItem item) {
	}

	protected void setChildrenChecked(TreeItem item, boolean checked) {
		Item[] children = getChildren(item);
		for (int i = 0; i < children.length; i++) {
			TreeItem child = (TreeItem) children[i];
			// An item with null data is the placeholder of an unexpanded node, so its state is
			// left alone, though the recursion still visits it.
			if (child.getData() != null) {
				if (child.getChecked() != checked || child.getGrayed()) {
					child.setChecked(checked);
					child.setGrayed(false);
				}
			}
			setChildrenChecked(child, checked);
		}
	}

	public boolean setChecked(Object element, boolean checked) {
		// Super returns false when no item exists for the element, and in that case no refresh and
		// no hooks run.
		boolean res = super.setChecked(element, checked);
		if (res) {
			refreshItem(element);
			return true;
		}
		return false;
	}

	protected void updateParentState(Object element) {
		// internalExpand finds or creates the element's item without expanding it; the walk stops
		// at a root or when no tree item results.
		Widget ti = internalExpand(element, false);
		if (!(ti instanceof TreeItem))
			return;
		TreeItem parent = ((TreeItem) ti).getParentItem();
		if (parent == null)
			return;
		// A grayed child makes the parent partial at once. Example: with three children, two
		// checked and none grayed, empty and full both end false, so the parent becomes checked
		// and grayed; with all three checked, the parent is checked and not grayed.
		boolean empty = true, full = true;
		Item[] children = getChildren(parent);
		for (int i = 0; i < children.length; i++) {
			TreeItem child = (TreeItem) children[i];
			if (child.getChecked())
				empty = false;
			else
				full = false;
			if (child.getGrayed()) {
				empty = full = false;
				break;
			}
		}
		parent.setChecked(!empty);
		parent.setGrayed(!empty && !full);
		// Recursing upward recomputes the state of every ancestor from its children.
		updateParentState(parent.getData());
	}

	public void setCheckedElements(Object[] elements) {
		super.setCheckedElements(elements);
		// Refreshing each element clears gray marks and runs the hooks; an empty array only
		// unchecks everything through super.
		for (int i = 0; i < elements.length; i++) {
			refreshItem(elements[i]);
		}
	}

	protected void setExpanded(Item item, boolean expand) {
		// Once the children exist, a checked node can pass its state to them through the hook.
		super.setExpanded(item, expand);
		if (expand && item instanceof TreeItem) {
			propagateIfChecked((TreeItem) item);
		}
	}

	public Object[] getCheckedElements() {
		Object[] elements = super.getCheckedElements();
		ArrayList result = new ArrayList();
		for (int i = 0; i < elements.length; i++) {
			Object element = elements[i];
			result.add(element);
			// Example: a checked, unexpanded node A whose content provider gives b and c yields A,
			// b, c, even though no items exist yet for b and c.
			Widget item = findItem(element);
			if (item != null) {
				Item[] children = getChildren(item);
				// a single item without data is the placeholder of a not yet expanded node
				if (children.length == 1 && children[0].getData() == null)
					addDescendants(element, result);
			}
		}
		return result.toArray();
	}

	private void addDescendants(Object element, ArrayList to) {
		// Children come from the content provider after the viewer filters, unsorted, and are
		// added depth first in preorder.
		Object[] children = getFilteredChildren(element);
		for (int i = 0; i < children.length; i++) {
			Object child = children[i];
			to.add(child);
			addDescendants(child, to);
		}
	}

	/**
	 * @param item
	 * @param state
	 */
	protected void applyCheckedTreeItem(TreeItem item, CheckedTreeState state) {
		// set checked the item
		item.setChecked(true);

		// Maps each child's data to its item so that a child state finds its item directly; a
		// placeholder child is stored under the null key.
		HashMap childrenMap = new HashMap();
		Item[] children = getChildren(item);
		for (int i = 0; i < children.length; i++) {
			Item child = children[i];
			childrenMap.put(child.getData(), child);
		}

		// A child state whose element has no created item under this one is skipped. Items that
		// are already checked are never unchecked.
		for (Iterator i = state.iterator(); i.hasNext();) {
			CheckedTreeState childState = (CheckedTreeState) i.next();
			Object childElement = childState.getElement();
			Object isExist = childrenMap.get(childElement);
			if (isExist == null) {
				continue;
			}
			if (isExist instanceof TreeItem) {
				// recursion
				applyCheckedTreeItem((TreeItem) isExist, childState);
			}
		}
	}

	/**
	 * @param root
	 */
	public void setCheckedTree(CheckedTreeState root) {
		// Only the root's child states are matched against existing items; the root's own element
		// is not used.
		for (Iterator i = root.iterator(); i.hasNext();) {
			CheckedTreeState childState = (CheckedTreeState) i.next();
			Object childElement = childState.getElement();
			Widget item = findItem(childElement);
			if (item instanceof TreeItem) {
				applyCheckedTreeItem((TreeItem) item, childState);
			}
		}
	}

	/**
	 * Build the CheckedTreeState for one item and its checked children.
	 * 
	 * @param item
	 */
	private CheckedTreeState buildCheckedTree(TreeItem item) {
		// Records the item's data and recurses only into checked children, so an unchecked child's
		// subtree is left out even if it holds checked items.
		CheckedTreeState state = new CheckedTreeState(item.getData());
		Item[] children = getChildren(item);
		for (int i = 0; i < children.length; i++) {
			Item child = children[i];
			if (child instanceof TreeItem) {
				TreeItem treeChild = (TreeItem) child;
				if (treeChild.getChecked()) {
					CheckedTreeState currentChild = buildCheckedTree(treeChild);
					state.addChild(currentChild);
				}
			}
		}
		return state;
	}

	/**
	 * Adds the current checked tree of the viewer to the given state.
	 * 
	 * @param parent
	 */
	public void collectCheckedTree(CheckedTreeState parent) {
		// Appends to the children parent already holds; okPressed in CheckedTreeDialog clears the
		// state before calling this, so results do not pile up.
		TreeItem[] rootItems = getTree().getItems();
		for (int i = 0; i < rootItems.length; i++) {
			TreeItem item = rootItems[i];
			if (item.getChecked()) {
				CheckedTreeState rootState = buildCheckedTree(item);
				parent.addChild(rootState);
			}
		}
	}
}
