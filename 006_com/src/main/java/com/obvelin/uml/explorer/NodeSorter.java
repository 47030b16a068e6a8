package com.obvelin.uml.explorer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.obvelin.tools.modeling.explorer.FileNode;
import org.obvelin.tools.modeling.explorer.FolderNode;
import org.obvelin.tools.modeling.explorer.ModelNode;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.ProjectNode;
import org.obvelin.tools.modeling.explorer.ResourceNode;

/**
 * A viewer sorter for project explorer nodes.
 * 
 */
public class NodeSorter extends ViewerSorter {

	/**
	 * Sort viewer entries by their names.
	 * 
	 */
	public final static int SORT_BY_NAME = 1;

	/**
	 * Sort viewer entries by their descriptions, then by their names.
	 * 
	 */
	public final static int SORT_BY_LABEL = 2;

	/**
	 * Any value other than the two constants makes unsynchronized nodes compare as equal.
	 */
	private int sortMode;

	/**
	 * Create a node sorter implementation.
	 * 
	 * @param sortMode
	 *            How to sort these nodes.
	 * 
	 * @see #SORT_BY_NAME
	 * @see #SORT_BY_LABEL
	 */
	public NodeSorter(int sortMode) {
		this.sortMode = sortMode;
	}

	/**
	 * Returns 2 for nodes and 0 for any other element.
	 * 
	 * @param element
	 *            The element subject to categorizing.
	 * 
	 */
	public int getCategory(Object element) {
		// compare orders elements with category(), not this method. Only compareCategory uses it.
		if (element instanceof Node) {
			return 2;
		}

		return 0;
	}

	/**
	 * Compare two entries with respect to their categories and sort mode.
	 * 
	 * @param viewer
	 *            The viewer we're sorting.
	 * @param element1
	 *            The first object to compare.
	 * @param element2
	 *            The second object to compare.
	 * 
	 */
	public int compare(Viewer viewer, Object element1, Object element2) {
		//-- 'Category' first.
		int cat1 = category(element1);
		int cat2 = category(element2);
		// Lower categories sort first. A project (5) against a file (10) gives -5, so projects
		// precede models, folders and files.
		if (cat1 != cat2) {
			return cat1 - cat2;
		}

		// Equal categories only come from the node switch, so both elements are Nodes here.
		Node node1 = (Node) element1;
		Node node2 = (Node) element2;
		//-- Synchronized nodes bubble to the top
		if (node1.getData().isSynchronized()
				&& node2.getData().isSynchronized()) {
			return compareNames(node1, node2);
		}
		
		// When exactly one node is synchronized, it sorts first whatever the sort mode.
		if (node1.getData().isSynchronized()) {
			return -1;
		}
		if (node2.getData().isSynchronized()) {
			return 1;
		}
		
		if (sortMode == SORT_BY_NAME) {
			return compareNames(node1, node2);
		} else if (sortMode == SORT_BY_LABEL) {
			return compareLabels(node1, node2);
		}

		return 0;
	}

	public int compareCategory(Object element1, Object element2) {
		return getCategory(element1) - getCategory(element2);
	}

	public int compareNames(Node node1, Node node2) {
		return collator.compare(node1.getData().getLabel(), node2.getData()
				.getLabel());
	}

	public int compareLabels(Node node1, Node node2) {
		String label1 = getLabel(node1);
		String label2 = getLabel(node2);
		// A null description compares as an empty label. Ties fall back to the name order.
		int result = collator.compare(label1, label2);
		return result != 0 ? result : compareNames(node1, node2);
	}

	public int getSortMode() {
		return sortMode;
	}

	private String getLabel(Node node) {
		String label = node.getData().getDescription();
		return label != null ? label : "";
	}

	/**
	 * Set the sort mode for this viewer sorter.
	 * 
	 * @param mode
	 *            The sort mode.
	 * 
	 * @see #SORT_BY_NAME
	 * @see #SORT_BY_LABEL
	 */
	public void setSortMode(int mode) {
		sortMode = mode;
	}
	
    /**
     * The switch stops at the first non-null case, so a ProjectNode gets 5 before caseResourceNode
     * can give 4.
     */
    private final ExplorerSwitch explorerSwitch = new ExplorerSwitch() {

		@Override
		public Integer caseFileNode(FileNode fileNode) {
			return 10;
        }

        @Override
        public Integer caseFolderNode(FolderNode folderNode) {
			return 7;
        }

        @Override
        public Integer caseModelNode(ModelNode modelNode) {
			return 6;
        }

        @Override
        public Integer caseProjectNode(ProjectNode projectNode) {
			return 5;
        }

        @Override
        public Integer caseResourceNode(ResourceNode resourceNode) {
			return 4;
        }
    };
    
    public int category(Object object) {
    	// The object must be an EObject that one of the overrides above matches. Otherwise
    	// doSwitch returns null and the unboxing throws.
    	return (Integer)explorerSwitch.doSwitch((EObject)object);
    }
}
