/*
 * Supplies the contents of a cycle tree or list viewer from Group objects. Property change events
 * switch between tree mode and list mode. The elements of each group are computed once through
 * GroupUtils.collectDependencies and cached per Group in a map, which a caller may pass in to
 * share. In tree mode a group shows its elements followed by its subgroups. In list mode the input
 * collection is flattened into all its groups, and each group shows only its elements.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.Group;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Content provider for cycles that listens to property changes.
 */
public class CycleContentProvider extends AbstractTreeContentProvider implements IPropertyChangeListener {

	public static final Object[] EMPTY_ARRAY = new Object[0];

	/**
	 * propertyChange compares event property names against these strings; any other name leaves
	 * the mode unchanged.
	 */
	public static final String TREE_MODE = "display cycle as a tree";
	public static final String LIST_MODE = "Display cycle as a list";

	/**
	* Map<Group, Object[]>
	*/
	public final Map groupElementCache;
	/**
	 * Defaults to false, so the viewer starts in list mode until a TREE_MODE event arrives.
	 */
	private boolean treeMode;

	public IProject project;

	/**
	 * The project is used to collect group dependencies; the map-only constructor leaves it null.
	 */
	public CycleContentProvider(IProject project) {
		this(new HashMap());
		this.project = project;
	}

	public CycleContentProvider(Map groupElementCache) {
		this.groupElementCache = groupElementCache;
	}

	/*
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/*
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement) {
		// Any element that is neither a Collection nor a Group gets no children in either mode.
		if (isTreeMode()) {
			if (parentElement instanceof Collection) {
				return ((Collection) parentElement).toArray();
			} else if (parentElement instanceof Group) {
				Group group = ((Group) parentElement);
				// The cached array is copied into a new list so that subgroup members can be
				// appended without altering the cache.
				Collection children = copyElements(group);
				// Display subgroup
				children.addAll(group.getMembers());
				return children.toArray();
			}
		} else {
			if (parentElement instanceof Collection) {
				List result = new ArrayList();
				flattenGroups((Collection) parentElement, result);
				return result.toArray();
			} else if (parentElement instanceof Group) {
				// In list mode, display the group's elements only.
				return getGroupElements((Group) parentElement);
			}
		}

		return EMPTY_ARRAY;
	}

	private Collection copyElements(Group group) {
		int capacity = 5;
		Object[] toCopy = getGroupElements(group);
		// Capacity is five times the element count, leaving room for members; 4 elements reserve
		// 20 slots.
		Collection collection = new ArrayList(toCopy.length * capacity);
		for (int i = 0; i < toCopy.length; i++) {
			collection.add(toCopy[i]);
		}
		return collection;
	}

	public Object[] getGroupElements(Group group) {
		// A cached entry is reused for as long as it stays in the map, even if group dependencies
		// have changed since.
		if (this.groupElementCache.containsKey(group)) {
			return (Object[]) this.groupElementCache.get(group);
		} else {
			Object[] result = GroupUtils.collectDependencies(project, group).toArray();
			this.groupElementCache.put(group, result);
			return result;
		}
	}

	public void flattenGroups(Collection collection, List result) {
		for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
			// Every item must be a Group, or the cast throws. Groups are added parent first, depth
			// first: A with members B and C yields A, B, C.
			Group group = (Group) iterator.next();
			result.add(group);
			flattenGroups(group.getMembers(), result);
		}
	}

	/*
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		return null;
	}

	/*
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof Collection) {
			return !((Collection) element).isEmpty();
		} else if (element instanceof Group) {
			// A Group always reports children, even when it has no elements and no members.
			return true;
		}
		return false;
	}

	public boolean isTreeMode() {
		return treeMode;
	}

	/*
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		String property = event.getProperty();
		if (TREE_MODE.equals(property)) {
			treeMode = true;
		} else if (LIST_MODE.equals(property)) {
			treeMode = false;
		}
	}
}
