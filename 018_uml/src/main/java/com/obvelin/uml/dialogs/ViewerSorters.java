/*
 * Provides shared JFace sorters for a tree of groups: by label, by a group's position in its
 * container's list, by the group's level and by tree child count, each also reversed. groupOf
 * finds the Group either directly or through a GroupNode. Each key comparison falls back to the
 * default label comparison on a tie. Reversed swaps the arguments, so the descending forms also
 * reverse the tie-break.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.Group;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorters of the cycle explorer: by label, by the cycle's index in its set, by cycle size and by
 * number of children, each ascending or descending.
 */
public class ViewerSorters {

	public static final ViewerSorter NAME_SORTER = new ViewerSorter();

	public static final ViewerSorter REVERSE_NAME_SORTER = new Reversed(NAME_SORTER);

	public static final ViewerSorter GROUP_INDEX_SORTER = new ViewerSorter() {
		public int compare(Viewer viewer, Object e1, Object e2) {
			int group1 = groupIndex(e1);
			int group2 = groupIndex(e2);
			// Subtraction cannot overflow, since indices start at -1. For example, indices 0 and 3
			// give -3, so the first element sorts first, and non-group elements (-1) come ahead of
			// every group.
			return group1 != group2 ? group1 - group2 : super.compare(viewer, e1, e2);
		}
	};

	public static final ViewerSorter REVERSE_GROUP_INDEX_SORTER = new Reversed(GROUP_INDEX_SORTER);

	public static final ViewerSorter GROUP_SIZE_SORTER = new ViewerSorter() {
		public int compare(Viewer viewer, Object e1, Object e2) {
			int size1 = groupSize(e1);
			int size2 = groupSize(e2);
			return size1 != size2 ? size1 - size2 : super.compare(viewer, e1, e2);
		}
	};

	public static final ViewerSorter GROUP_SIZE_DESC_SORTER = new Reversed(GROUP_SIZE_SORTER);

	public static final ViewerSorter CHILD_COUNT_SORTER = new ViewerSorter() {
		public int compare(Viewer viewer, Object e1, Object e2) {
			int c1 = childCount(viewer, e1);
			int c2 = childCount(viewer, e2);
			return c1 != c2 ? c1 - c2 : super.compare(viewer, e1, e2);
		}
	};

	public static final ViewerSorter CHILD_COUNT_DESC_SORTER = new Reversed(CHILD_COUNT_SORTER);

	static Group groupOf(Object element) {
		if (element instanceof Group) {
			return (Group) element;
		}
		if (element instanceof GroupNode) {
			return ((GroupNode) element).getGroup();
		}
		return null;
	}

	static int groupIndex(Object element) {
		Group group = groupOf(element);
		// Only a group held in a many-valued containment feature has a position; anything else
		// gets -1.
		if (group == null || group.eContainmentFeature() == null || !group.eContainmentFeature().isMany()) {
			return -1;
		}
		return ((java.util.List) group.eContainer().eGet(group.eContainmentFeature())).indexOf(group);
	}

	static int groupSize(Object element) {
		Group group = groupOf(element);
		// Elements that are not groups count as level 0.
		return group == null ? 0 : group.getLevel();
	}

	static int childCount(Viewer viewer, Object element) {
		// The viewer must be a StructuredViewer or the cast throws; a provider that is not a tree
		// provider gives 0 children.
		Object provider = ((StructuredViewer) viewer).getContentProvider();
		if (provider instanceof ITreeContentProvider) {
			return ((ITreeContentProvider) provider).getChildren(element).length;
		}
		return 0;
	}

	private static class Reversed extends ViewerSorter {
		private final ViewerSorter sorter;

		Reversed(ViewerSorter sorter) {
			this.sorter = sorter;
		}

		public int compare(Viewer viewer, Object e1, Object e2) {
			// Swapping e1 and e2 negates every result of the wrapped sorter, including its label
			// tie-break.
			return sorter.compare(viewer, e2, e1);
		}
	}
}
