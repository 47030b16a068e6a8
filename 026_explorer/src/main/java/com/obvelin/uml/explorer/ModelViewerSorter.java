package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.obvelin.tools.modeling.explorer.Node;

/**
 * Sorts the nodes of the Model Explorer: first by category, then by name or
 * by sort key, using the sorter's collator.
 */
public class ModelViewerSorter extends ViewerSorter {

	/** Integer value for sorting by name */
	public static final int SORT_BY_NAME = 1;

	/** Integer value for sorting by types */
	public static final int SORT_BY_TYPE = 2;

	/** Instance variable for storing type of sort */
	private int sortMode;

	/**
	 * Class constructor retains type of sort.
	 */
	public ModelViewerSorter(int sortStyle) {
		sortMode = sortStyle;
	}

	/**
	 * Returns 2 for nodes and 0 for any other element.
	 */
	protected int categoryOf(Object element) {
		if (element instanceof Node) {
			return 2;
		}
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		// Categories come from NodeCategoryMapper, not from categoryOf; a lower category sorts
		// first, so a resource (4) comes before a file (10).
		int cat1 = category(e1);
		int cat2 = category(e2);

		if (cat1 != cat2) {
			return cat1 - cat2;
		}
		int result = 0;

		// Past the category check, both elements must be Nodes or the casts throw.
		Node adapter1 = (Node) e1;
		Node adapter2 = (Node) e2;
		// nodes flagged to sort first come before the others, ordered by name
		if (adapter1.getAgent().isFolder() && adapter2.getAgent().isFolder()) {
			return compareNodes(adapter1, adapter2);
		} else if (adapter1.getAgent().isFolder()) {
			return -1;
		} else if (adapter2.getAgent().isFolder()) {
			return 1;
		}
		// With a mode other than these two, the result is 0 and the elements keep the viewer's
		// order.
		if (sortMode == SORT_BY_NAME) {
			return compareNodes(adapter1, adapter2);
		} else if (sortMode == SORT_BY_TYPE) {
			return compareByKeyThenName(adapter1, adapter2);
		}
		return result;
	}

	/**
	 * Compares the categories of two elements.
	 */
	protected int compareCategories(Object obj1, Object obj2) {
		return categoryOf(obj1) - categoryOf(obj2);
	}

	/**
	 * Compares node names
	 */
	protected int compareNodes(Node e1, Node e2) {
		// The sorter's collator compares the labels, so the order follows locale rules rather than
		// raw character codes.
		return collator.compare(e1.getAgent().getName(), e2.getAgent().getName());
	}

	/**
	 * Do the nominal comparison via colator.
	 */
	protected int compareByKeyThenName(Node e1, Node e2) {
		//try to compare keys
		String key1 = sortKey(e1);
		String key2 = sortKey(e2);
		// compare keys
		int result = collator.compare(key1, key2);
		if (result != 0) {
			return result;
		}
		// keys are the same or there are no keys, so resort to sort by name
		return compareNodes(e1, e2);
	}

	/**
	 * Accesses field instance variable
	 */
	public int getSortMode() {
		return sortMode;
	}

	/**
	 * Returns sort key
	 */
	private String sortKey(Node adapter) {
		// A missing key becomes empty so that the collator never sees null; an empty key sorts
		// before any non-empty one.
		String key = adapter.getAgent().getTypeName();
		if (key == null) {
			return "";
		}
		return key;
	}

	/**
	 * Update field instance variable
	 */
	public void setSortMode(int mode) {
		sortMode = mode;
	}
	
    /**
     * Each sorter has its own mapper, which holds a reference back to it.
     */
    private final ExplorerSwitch categorizer = new NodeCategoryMapper(this);

    /**
     * Overrides ViewerSorter.category; every element must be an EObject and the switch must return
     * an Integer, or the casts throw.
     */
    public int category(Object element) {
        return ((Integer) categorizer.doSwitch((EObject) element)).intValue();
    }
}
