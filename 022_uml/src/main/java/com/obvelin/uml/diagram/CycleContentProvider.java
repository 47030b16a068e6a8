/*
 * Supplies tree-viewer content for cycle groups in two modes, switched by property-change events.
 * List mode is the default because treeMode starts false; it flattens groups and their nested
 * members into one level. Tree mode shows each group's dependencies followed by its member groups.
 * Dependencies per group come from GroupUtils.collectDependencies and are cached in childrenCache,
 * which the Map constructor lets callers share.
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

public class CycleContentProvider extends AbstractTreeContentProvider implements IPropertyChangeListener {

	public static final Object[] EMPTY_ELEMENTS = new Object[0];

	public static final String TREE_MODE_LABEL = "display cycle as a tree"; //$NON-NLS-1$
	public static final String LIST_MODE_LABEL = "Display cycle as a list"; //$NON-NLS-1$
	/**
	 * Maps each Group to its dependency array; entries are never removed here, so a group's first
	 * computed array is reused for the rest of the provider's life.
	 */
	public final Map childrenCache;
	private boolean treeMode;
	public IProject project;

	public CycleContentProvider(Map childrenCache) {
		this.childrenCache = childrenCache;
	}

	public CycleContentProvider(IProject project) {
		this(new HashMap());
		this.project = project;
	}

	@Override
	public Object[] getElements(Object element) {
		return getChildren(element);
	}

	public Object[] getChildren(Object element) {
		if (isTreeMode()) {
			if (element instanceof Collection) {
				Collection groups = (Collection) element;
				return groups.toArray();
			} else if (element instanceof Group) {
				Group group = (Group) element;
				Collection children = collectGroupElements(group);
				children.addAll((group.getMembers()));
				return children.toArray();
			}
		} else {
			if (element instanceof Collection) {
				List members = new ArrayList();
				flattenGroups((Collection) element, members);
				return members.toArray();
			} else if (element instanceof Group) {
				Group group = (Group) element;
				return getGroupChildren(group);
			}
		}
		return EMPTY_ELEMENTS;
	}

	private Collection collectGroupElements(Group group) {
		Object[] children = getGroupChildren(group);
		// The cached array is copied into a new list, so the caller's addAll of members does not
		// change the array stored in childrenCache.
		Collection result = new ArrayList(children.length * 5);
		for (int i = 0; i < children.length; i++)
			result.add(children[i]);

		return result;
	}

	public Object[] getGroupChildren(Group group) {
		if (childrenCache.containsKey(group)) {
			return (Object[]) childrenCache.get(group);
		}
		// Runs only on a cache miss; the computed array is stored and also returned, so later
		// callers get the same instance.
		Collection dependencies = GroupUtils.collectDependencies(project, group);

		Object[] children = dependencies.toArray();
		childrenCache.put(group, children);
		return children;

	}

	// Copy the groups and, recursively, their members into members, each group before its members
	public void flattenGroups(Collection groups, List members) {
		// Depth-first, with each group placed before its members; for example, groups [A], where
		// A's members are [B] and B has none, give [A, B].
		for (Iterator iter = groups.iterator(); iter.hasNext();) {
			Group element = (Group) iter.next();
			members.add(element);
			flattenGroups(element.getMembers(), members);
		}
	}

	public Object getParent(Object element) {
		// Parent lookup is not supported.
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof Collection)
			return ((Collection) element).isEmpty() == false;
		// Any Group reports children without computing them, so its expand marker can open onto an
		// empty list.
		if (element instanceof Group)
			return true;
		return false;
	}

	public boolean isTreeMode() {
		return treeMode;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Only the two exact label strings switch the mode; any other property leaves it as it is.
		String property = event.getProperty();
		if (TREE_MODE_LABEL.equals(property))
			treeMode = true;
		else if (LIST_MODE_LABEL.equals(property))
			treeMode = false;
	}
}
