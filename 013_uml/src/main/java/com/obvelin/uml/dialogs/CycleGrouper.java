/*
 * Partitions cycles into groups, each keyed by a set of elements. A cycle joins the first group
 * whose key shares at least one element with it; otherwise it starts a new group keyed by its own
 * elements. getGroups returns one DiagramElementNode array per group.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Groups the collection of cycles found during search by the elements they
 * share.
 */
class CycleGrouper {

	CycleGrouper(CycleOptions filter) {
		this.search = filter;
		this.groups = new HashMap(40);
	}

	/**
	 * Add a cycle to the collection.
	 */
	public void addCycle(DiagramElementNode cycle) {

		IJavaElement[] elements = cycle.getElements();
		// Keys are never widened. After {A,B} creates a group, {B,C} joins it, but {C,D} starts a
		// new one. HashMap order decides which group wins when several share elements.
		best: for (Iterator iter = groups.keySet().iterator(); iter.hasNext();) {
			Set group = (Set) iter.next();
			boolean shared = false;
			for (int i = 0; i < elements.length; i++) {
				shared |= group.contains(elements[i]);
			}
			if (!shared)
				continue best;

			addToGroup(group, cycle);
			return;
		}

		newGroup(new HashSet(Arrays.asList(elements)), cycle);
	}

	private void newGroup(Set expaned, DiagramElementNode cycle) {
		List group = new ArrayList();
		groups.put(expaned, group);
		group.add(cycle);
	}

	private void addToGroup(Set elements, DiagramElementNode cycle) {
		List group = (List) groups.get(elements);
		group.add(cycle);
	}

	public List getGroups() {
		List result = new ArrayList(groups.size());
		for (Iterator iter = groups.values().iterator(); iter.hasNext();) {
			List grouped = (List) iter.next();
			result.add(grouped.toArray(new DiagramElementNode[grouped.size()]));
		}
		return result;
	}

	private final Map groups;
	final CycleOptions search;

}
