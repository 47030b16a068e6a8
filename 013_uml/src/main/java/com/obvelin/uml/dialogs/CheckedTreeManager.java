/*
 * Keeps a two-pane checkbox picker in step: a tree of nodes on the left and, on the right, a table
 * of the items of whichever tree node is selected. Check state lives in fields that the helper
 * tasks also read and write. checkedChildren maps each node on a checked path to its list of
 * checked table items, checkedElements holds nodes whose whole content is checked, and
 * expandedElements records nodes whose children have been processed. Tree clicks, table clicks,
 * selection and expansion each update these structures and then redraw the check and gray marks.
 * Children of unexpanded nodes are filled in lazily when the node expands, and results come out
 * through getCheckedElements or getFilteredElements.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.util.ListenerList;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.internal.ide.dialogs.IElementFilter;

public class CheckedTreeManager implements ICheckStateListener, ISelectionChangedListener, ITreeViewerListener {
	/**
	 * Tree input; its elements are the top-level nodes.
	 */
	Object input;

	/**
	 * Tree node whose items the table is showing; table check clicks are recorded against it.
	 */
	private Object selectedElement;

	/**
	 * Nodes whose children have already been processed; descendants of a node not in here get
	 * their check state only when it expands.
	 */
	Collection expandedElements;

	/**
	 * Maps a tree node to the List of its checked table items. A key with an empty list marks an
	 * ancestor of checked items, so any key means the node lies on a checked path.
	 */
	Map checkedChildren;

	Collection checkedElements;

	private ListenerList checkStateListeners;

	ITreeContentProvider treeContentProvider;

	private IStructuredContentProvider tableContentProvider;

	private ILabelProvider treeLabelProvider;

	private ILabelProvider tableLabelProvider;

	CheckboxTreeViewer treeViewer;

	CheckboxTableViewer tableViewer;

	/**
	 * Pixel height hint applied to both viewers when the constructor's size flag is true.
	 */
	private static int heightHint = 150;

	public CheckedTreeManager(Composite parent, Object input, ITreeContentProvider treeContentProvider,
			ILabelProvider treeLabelProvider, IStructuredContentProvider tableContentProvider,
			ILabelProvider tableLabelProvider, int style, boolean size) {
		checkedChildren = new HashMap(9);
		checkedElements = new HashSet();
		expandedElements = new HashSet();
		checkStateListeners = new ListenerList();
		this.input = input;
		this.treeContentProvider = treeContentProvider;
		this.tableContentProvider = tableContentProvider;
		this.treeLabelProvider = treeLabelProvider;
		this.tableLabelProvider = tableLabelProvider;
		// Controls are built last because resetInput, called at the end of createControls, needs
		// input to be assigned already.
		createControls(parent, style, size);
	}

	public void refresh() {
		// Post-order marking runs first, so every node's fully-checked flag is known before the
		// top-level check and gray marks are drawn.
		markFullyChecked(input);
		updateCheckStates(treeContentProvider.getElements(input));
		// Cleared so that selecting the root below counts as a new selection in selectionChanged
		// and reloads the table.
		selectedElement = null;
		Object elements[] = treeContentProvider.getElements(input);
		// An empty input leaves the selection unchanged, but focus still moves to the tree.
		Object root = elements.length > 0 ? elements[0] : null;
		if (root != null) {
			treeViewer.setSelection(new StructuredSelection(root));
		}
		treeViewer.getControl().setFocus();
	}

	public void addCheckStateListener(ICheckStateListener listener) {
		checkStateListeners.add(listener);
	}

	protected boolean areChildrenChecked(Object element) {
		// Every tree child must be fully checked; a node with no tree children passes vacuously.
		Collection checked = checkedElements;
		Object allChildren[] = treeContentProvider.getChildren(element);
		for (int i = 0; i < allChildren.length; i++) {
			if (!checked.contains(allChildren[i]))
				return false;
		}

		return true;
	}

	protected boolean hasAllCheckedChildren(Object element) {
		// Example: a node with 3 table items and a list of 3 returns true; a list of 2 out of 3,
		// or no list at all, returns false.
		List children = (List) checkedChildren.get(element);
		if (children == null)
			return false;
		if (getChildCount(element) == children.size())
			return true;
		return false;
	}

	protected void updateCheckStates(Object treeElements[]) {
		for (int i = 0; i < treeElements.length; i++) {
			Object element = treeElements[i];
			// Example: a node on a checked path that is not fully checked shows checked and
			// grayed, a fully checked node shows a plain check, and a node off every path shows
			// neither.
			boolean containsKey = checkedChildren.containsKey(element);
			treeViewer.setChecked(element, containsKey);
			treeViewer.setGrayed(element, containsKey && !checkedElements.contains(element));
		}
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		Display display = treeViewer.getControl().getDisplay();
		// The update runs under a busy cursor; CheckStateChangeTask decides whether the event came
		// from the tree or the table.
		BusyIndicator.showWhile(display, new CheckStateChangeTask(this, event));
	}

	protected void createControls(Composite parent, int style, boolean size) {
		Composite c = new Composite(parent, style);
		c.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		// Two equal columns: the tree is created first so it sits on the left, with the table on
		// the right.
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		c.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		c.setLayoutData(gridData);
		createTreeViewer(c, size);
		createTableViewer(c, size);
		resetInput();
	}

	protected void createTableViewer(Composite parent, boolean size) {
		tableViewer = CheckboxTableViewer.newCheckList(parent, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		if (size)
			gridData.heightHint = heightHint;
		tableViewer.getTable().setLayoutData(gridData);
		tableViewer.getTable().setFont(parent.getFont());
		tableViewer.setContentProvider(tableContentProvider);
		tableViewer.setLabelProvider(tableLabelProvider);
		// This object is the table's check listener, so table clicks reach checkStateChanged too.
		tableViewer.addCheckStateListener(this);
	}

	protected void createTreeViewer(Composite parent, boolean size) {
		Tree t = new Tree(parent, SWT.CHECK | SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		if (size)
			gridData.heightHint = heightHint;
		t.setLayoutData(gridData);
		t.setFont(parent.getFont());
		treeViewer = new CheckboxTreeViewer(t);
		treeViewer.setContentProvider(treeContentProvider);
		treeViewer.setLabelProvider(treeLabelProvider);
		treeViewer.addTreeListener(this);
		// Expansion events drive the lazy filling of children, and selection events drive the
		// table contents.
		treeViewer.addCheckStateListener(this);
		treeViewer.addSelectionChangedListener(this);
	}

	protected boolean isPartiallyChecked(Object element) {
		// A non-empty list of its own items is enough. Otherwise only an expanded node is
		// inspected: it is partial if any tree child is a key in checkedChildren. An unexpanded
		// node with no items of its own reports false.
		List list = (List) checkedChildren.get(element);
		if (list != null && !list.isEmpty())
			return true;
		if (expandedElements.contains(element)) {
			Object children[] = treeContentProvider.getChildren(element);
			for (int i = 0; i < children.length; i++) {
				if (checkedChildren.containsKey(children[i]))
					return true;
			}

			return false;
		} else {
			return false;
		}
	}

	protected boolean isFullyChecked(Object element) {
		// Both tests are needed: every tree child must be fully checked and every table item of
		// this node must be in its list.
		if (areChildrenChecked(element) && hasAllCheckedChildren(element))
			return true;
		return false;
	}

	protected void markFullyChecked(Object element) {
		// Recursion runs through getElements and marks children before their parent, so the
		// parent's test sees the children's updated flags.
		Object children[] = treeContentProvider.getElements(element);
		for (int i = 0; i < children.length; i++) {
			markFullyChecked(children[i]);
		}

		if (isFullyChecked(element))
			setFullyChecked(element, true);
	}

	public void expandAll() {
		treeViewer.expandAll();
	}

	private void expandElement(Object element) {
		// Runs ElementCheckTask under a busy cursor, for both first and repeated expansions.
		Display display = treeViewer.getControl().getDisplay();
		BusyIndicator.showWhile(display, new ElementCheckTask(this, element));
	}

	private void filterTree(Object element, String location, boolean container, IElementFilter filter,
			IProgressMonitor monitor) throws InterruptedException {
		String elementLocation = null;
		// A cancelled monitor stops this branch, and the same check at the start of each call
		// stops every later branch.
		if (monitor != null && monitor.isCanceled())
			return;
		// Path labels are built only when there is a monitor; without one, location stays null at
		// every level.
		if (monitor != null) {
			elementLocation = getElementPath(element, location);
			monitor.subTask(elementLocation);
		}
		// A fully checked container passes all its table items, and a node on a path passes only
		// its recorded list. A node with no entry passes nothing.
		if (container)
			filter.filterElements(tableContentProvider.getElements(element), monitor);
		else if (checkedChildren.containsKey(element))
			filter.filterElements((Collection) checkedChildren.get(element), monitor);
		Object children[] = treeContentProvider.getChildren(element);
		for (int i = 0; i < children.length; i++) {
			Object child = children[i];
			// Inside a fully checked container, every descendant is treated as fully checked
			// whether or not it is in checkedElements.
			if (container) {
				filterTree(child, elementLocation, true, filter, monitor);
				continue;
			}
			// Outside a container, only children on a checked path are visited, each one as a
			// container if it is fully checked.
			if (checkedChildren.containsKey(child))
				filterTree(child, elementLocation, checkedElements.contains(child), filter, monitor);
		}

	}

	private void collectChecked(Object parent, Collection checked) {
		// A fully checked node is reported as itself and its subtree is not descended. Otherwise
		// its checked items are added and the walk continues into its children. A node with no
		// entry ends the branch.
		if (!checkedElements.contains(parent)) {
			Collection elements = (Collection) checkedChildren.get(parent);
			if (elements == null)
				return;
			checked.addAll(elements);
			Object children[] = treeContentProvider.getChildren(parent);
			for (int i = 0; i < children.length; i++) {
				collectChecked(children[i], checked);
			}

		} else {
			checked.add(parent);
		}
	}

	public void filterCheckedElements(IElementFilter filter, IProgressMonitor monitor) throws InterruptedException {
		Object children[] = treeContentProvider.getChildren(input);
		for (int i = 0; i < children.length; i++) {
			// Top-level nodes start as containers when they are fully checked; location starts
			// null, so each path begins with the node's label.
			filterTree(children[i], null, checkedElements.contains(children[i]), filter, monitor);
		}

	}

	public List getFilteredElements() {
		List result = new ArrayList();
		// ElementCollector keeps everything, so the result holds every item under a checked path,
		// with fully checked containers expanded into their items. Interruption returns an empty
		// list instead of a partial one.
		ElementCollector filter = new ElementCollector(this, (ArrayList) result);
		try {
			filterCheckedElements(filter, null);
		} catch (InterruptedException e) {
			return new ArrayList();
		}
		return result;
	}

	public List getCheckedElements() {
		// Unlike getFilteredElements, a fully checked node appears here as the node itself rather
		// than as its items.
		List result = new ArrayList();
		Object children[] = treeContentProvider.getChildren(input);
		for (int i = 0; i < children.length; i++)
			collectChecked(children[i], result);

		return result;
	}

	public int getCheckedPathCount() {
		// Counts every keyed node, including ancestors that hold an empty list.
		return checkedChildren.size();
	}

	protected String getElementPath(Object element, String location) {
		// Example with separator '/': location "src" and label "a" give "src/a", "src/" also gives
		// "src/a" without doubling, and null or empty gives "a".
		String elementLocation = location;
		if (elementLocation == null)
			elementLocation = "";
		if (elementLocation.length() > 0 && !elementLocation.endsWith(File.separator))
			elementLocation += File.separatorChar;
		return elementLocation + treeLabelProvider.getText(element);
	}

	protected int getChildCount(Object element) {
		// Counts table items, not tree children, which is what hasAllCheckedChildren compares the
		// checked list against.
		return tableContentProvider.getElements(element).length;
	}

	public Table getTable() {
		return tableViewer.getTable();
	}

	protected void addPathToMap(Object element) {
		// Expansion processing runs first, even for nodes that are already keyed. The climb stops
		// at the first keyed node; otherwise each node gets an empty list and the walk continues
		// to the root.
		expandElement(element);
		if (checkedChildren.containsKey(element))
			return;
		checkedChildren.put(element, new ArrayList());
		Object parent = treeContentProvider.getParent(element);
		if (parent != null)
			addPathToMap(parent);
	}

	private void updateParentState(Object parent) {
		// Each ancestor up to the root is shown checked and grayed exactly when it is partially
		// checked, and is removed from the fully checked set.
		boolean isChecked = isPartiallyChecked(parent);
		treeViewer.setGrayChecked(parent, isChecked);
		if (checkedElements.contains(parent))
			checkedElements.remove(parent);
		parent = treeContentProvider.getParent(parent);
		if (parent != null)
			updateParentState(parent);
	}

	public void checkElement(Object element) {
		// The parent is selected first because updateChecked records the item against
		// selectedElement, which the selection listener sets. The false argument skips
		// updateChecked's own ancestor update, which is done explicitly afterwards from the
		// parent.
		Object parent = treeContentProvider.getParent(element);
		revealSelection(parent);
		tableViewer.setChecked(element, true);
		updateChecked(element, true, false);
		updateParentState(parent);
	}

	public void checkAndReveal(Object element) {
		// Checks the node's subtree and keys its ancestor path, then reveals and selects the node
		// so the table shows its items.
		updateCheckState(element, true);
		revealSelection(element);
	}

	private void revealSelection(Object element) {
		treeViewer.reveal(element);
		StructuredSelection ss = new StructuredSelection(element);
		treeViewer.setSelection(ss);
	}

	protected void resetInput() {
		treeViewer.setInput(input);
		// After a reset only the input counts as expanded; checkedChildren and checkedElements
		// keep their contents.
		expandedElements = new ArrayList();
		expandedElements.add(input);
	}

	protected void updateChecked(Object element, boolean state, boolean grayed) {
		// The change is recorded against the selected tree node, not the item's own parent. When
		// checking a node that has no list yet, addPathToMap first keys it and all its ancestors
		// with empty lists. When unchecking empties the list, removeEmptyPaths prunes keys that
		// are no longer partially checked, starting at this node.
		List list = (List) checkedChildren.get(selectedElement);
		if (!expandedElements.contains(selectedElement))
			expandElement(selectedElement);
		if (state) {
			if (list == null) {
				addPathToMap(selectedElement);
				list = (List) checkedChildren.get(selectedElement);
			}
			list.add(element);
		} else {
			list.remove(element);
			if (list.isEmpty())
				removeEmptyPaths(selectedElement);
		}
		// Puts the same list back under its key; an emptied list is not reinserted after pruning.
		if (list.size() > 0)
			checkedChildren.put(selectedElement, list);
		// Table clicks pass true so the ancestors' marks are redrawn; checkElement passes false
		// and redraws them itself.
		if (grayed)
			updateParentState(selectedElement);
	}

	protected void notifyListeners(CheckStateChangedEvent event) {
		// Each listener runs in its own CheckListenerRunner, so one that throws is handled and
		// removed without stopping the rest. The loop walks an array taken before delivery, so
		// removals during the loop do not disturb it.
		Object listeners[] = checkStateListeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			ICheckStateListener l = (ICheckStateListener) listeners[i];
			Platform.run(new CheckListenerRunner(this, l, event));
		}

	}

	protected void updateTableInput(Object element) {
		tableViewer.setInput(element);
		// A fully checked node that has never been expanded has no stored item list yet, so
		// ShowChildrenTask records all its items and checks every row instead.
		if (!expandedElements.contains(element) && checkedElements.contains(element)) {
			Display display = treeViewer.getControl().getDisplay();
			BusyIndicator.showWhile(display, new ShowChildrenTask(this, element));
			return;
		}
		// Otherwise the rows named in the stored list are checked.
		List list = (List) checkedChildren.get(element);
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext())
				tableViewer.setChecked(it.next(), true);
		}
	}

	private void addParentsTo(Object element, Set allMainParents) {
		// The shared set stops the climb at any node already processed, so a key of the incoming
		// map that was stored earlier keeps its list instead of being reset to empty.
		if (allMainParents.contains(element))
			return;
		checkedChildren.put(element, new ArrayList());
		// Ancestors are marked expanded so that isPartiallyChecked looks at their children's keys.
		expandedElements.add(element);
		allMainParents.add(element);
		Object parent = treeContentProvider.getParent(element);
		if (parent != null)
			addParentsTo(parent, allMainParents);
	}

	public void removeCheckStateListener(ICheckStateListener listener) {
		checkStateListeners.remove(listener);
	}

	public void selectionChanged(SelectionChangedEvent event) {
		Object newElement = null;
		ISelection sel = event.getSelection();
		// The selection is treated as structured, and only its first element is used.
		newElement = ((IStructuredSelection) sel).getFirstElement();
		if (newElement == null) {
			selectedElement = null;
			tableViewer.setInput(selectedElement);
			return;
		}
		// Identity comparison: reselecting the same node does not reload the table.
		if (newElement != selectedElement)
			updateTableInput(newElement);
		selectedElement = newElement;
	}

	public void setAllChecked(boolean state) {
		if (input == null) {
			return;
		} else {
			Display display = treeViewer.getControl().getDisplay();
			BusyIndicator.showWhile(display, new AllCheckedTask(this, state));
			return;
		}
	}

	final void cacheChildren(Object element) {
		// Records every table item of the node as checked, replacing any earlier list.
		Object chkChildren[] = tableContentProvider.getElements(element);
		List list = new ArrayList();
		for (int i = 0; i < chkChildren.length; i++)
			list.add(chkChildren[i]);

		checkedChildren.put(element, list);
	}

	public void setTableProviders(IStructuredContentProvider contentProvider, ILabelProvider labelProvider) {
		tableViewer.setContentProvider(contentProvider);
		tableViewer.setLabelProvider(labelProvider);
	}

	public void setTableSorter(ViewerSorter sorter) {
		tableViewer.setSorter(sorter);
	}

	public void setInputElement(Object input) {
		this.input = input;
		resetInput();
	}

	protected void setElementChecked(Object element, boolean state) {
		// The table rows change only when this node is the one on display.
		if (element.equals(selectedElement))
			tableViewer.setAllChecked(state);
		if (state)
			cacheChildren(element);
		else
			checkedChildren.remove(element);
		setFullyChecked(element, state);
		treeViewer.setChecked(element, state);
		treeViewer.setGrayed(element, false);
		// Only expanded children are updated now; ElementCheckTask fills in a checked node's
		// children when it is first expanded.
		if (expandedElements.contains(element)) {
			Object children[] = treeContentProvider.getChildren(element);
			for (int i = 0; i < children.length; i++)
				setElementChecked(children[i], state);

		}
	}

	public void setTreeProviders(ITreeContentProvider contentProvider, ILabelProvider labelProvider) {
		treeViewer.setContentProvider(contentProvider);
		treeViewer.setLabelProvider(labelProvider);
	}

	public void setTreeSorter(ViewerSorter sorter) {
		treeViewer.setSorter(sorter);
	}

	protected void setFullyChecked(Object element, boolean state) {
		if (state) {
			if (!checkedElements.contains(element))
				checkedElements.add(element);
		} else {
			checkedElements.remove(element);
		}
	}

	public void treeCollapsed(TreeExpansionEvent event) {
	}

	public void treeExpanded(TreeExpansionEvent event) {
		// Every expansion, first or repeated, goes through expandElement.
		expandElement(event.getElement());
	}

	protected void updateCheckState(Object element, boolean state) {
		setElementChecked(element, state);
		Object parent = treeContentProvider.getParent(element);
		// A top-level node has no ancestors to update.
		if (parent == null)
			return;
		// Checking keys the ancestor chain, and unchecking prunes ancestors that are no longer
		// partially checked; either way their marks are redrawn afterwards.
		if (state)
			addPathToMap(parent);
		else
			removeEmptyPaths(parent);
		updateParentState(parent);
	}

	protected void removeEmptyPaths(Object parent) {
		// The walk continues to the root even after a node is kept, so every ancestor is tested.
		if (!isPartiallyChecked(parent))
			checkedChildren.remove(parent);
		parent = treeContentProvider.getParent(parent);
		if (parent != null)
			removeEmptyPaths(parent);
	}

	protected void refreshCheckState(Object element) {
		boolean isFullyChecked = isFullyChecked(element);
		boolean isPartiallyChecked = isPartiallyChecked(element);
		// The check mark follows the partial state. Gray is cleared when the node is fully checked
		// and otherwise matches the partial state, so a partial node shows checked and grayed.
		treeViewer.setChecked(element, isPartiallyChecked);
		setFullyChecked(element, isFullyChecked);
		if (isFullyChecked)
			treeViewer.setGrayed(element, false);
		else
			treeViewer.setGrayed(element, isPartiallyChecked);
		Object parent = treeContentProvider.getParent(element);
		if (parent != null)
			updateParentState(parent);
	}

	public void setCheckedElements(Map checkedItems) {
		// Replaces all state: checks are cleared in both viewers and the fully checked set is
		// emptied, so afterwards nothing counts as fully checked.
		tableViewer.setAllChecked(false);
		treeViewer.setCheckedElements(ArrayConstants.EMPTY_OBJECT_ARRAY);
		checkedElements = new HashSet();
		Set allMainParents = new HashSet();
		checkedChildren = new HashMap();
		Object treeElements[] = checkedItems.keySet().toArray();
		for (int i = 0; i < treeElements.length; i++) {
			Object parent = treeElements[i];
			List list = (List) checkedItems.get(parent);
			// Keys of the given map keep their own lists; their ancestors get empty lists and are
			// marked expanded through addParentsTo.
			checkedChildren.put(parent, list);
			allMainParents.add(parent);
			Object grandParent = treeContentProvider.getParent(parent);
			if (grandParent != null)
				addParentsTo(grandParent, allMainParents);
		}

		// Every keyed node, including pure ancestors, is shown checked and grayed.
		treeViewer.setCheckedElements(checkedChildren.keySet().toArray());
		treeViewer.setGrayedElements(checkedChildren.keySet().toArray());
		// The table is rechecked only when the node on display is in the given map.
		if (selectedElement != null) {
			Object tableElements = checkedItems.get(selectedElement);
			if (tableElements != null)
				tableViewer.setCheckedElements(((List) tableElements).toArray());
		}
	}

	public void focusTree() {
		treeViewer.getTree().setFocus();
	}

	public CheckboxTableViewer getTableViewer() {
		return tableViewer;
	}

	public CheckboxTreeViewer getTreeViewer() {
		return treeViewer;
	}
}
