/*
 * Compares the current groups, given as lists of DiagramElementNode arrays, with new Group items
 * by their flattened element names. All work happens in the constructor, and the results are read
 * through the getters. When the sorted name lists differ, names found only among the current items
 * are grouped by their current group into addedGroups. Names found only among the new items are
 * grouped by their new group into removedGroups. matchGroups then pairs groups with equal labels
 * and equal dependencies, moving the removed side into matchedGroups and dropping both sides from
 * their lists.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.diagram.DependencyFilter;
import com.obvelin.uml.diagram.GroupUtils;
import com.obvelin.uml.dialogs.DiagramElementNode;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class GroupDiffCalculator {

	private IProject project;
	private List currentItems;
	private List newItems;
	private boolean changed;
	private final List addedGroups = new ArrayList();
	private final List removedGroups = new ArrayList();
	private final List matchedGroups = new ArrayList();

	public GroupDiffCalculator(IProject project, List currentItems,
			List newItems) {
		this.project = project;
		this.currentItems = currentItems;
		this.newItems = newItems;
		computeDifferences();
	}

	private void computeDifferences() {
		List sources = new ArrayList();
		List targets = new ArrayList();
		// Current items are turned into Groups first so that both sides flatten the same way.
		List currents = toGroupEntries(currentItems);
		List newNames = GroupUtils.flattenGroups(newItems);
		List currentNames = GroupUtils.flattenGroups(currents);
		// Sorting makes the comparison ignore order: [b, a] against [a, b] is unchanged and all
		// lists stay empty. Repeated names still count.
		Collections.sort(newNames);
		Collections.sort(currentNames);
		changed = !newNames.equals(currentNames);
		if (!changed)
			return;

		// Example: current names a, b and new names b, c give sources [a] and targets [c].
		sources.addAll(currentNames);
		sources.removeAll(newNames);
		targets.addAll(newNames);
		targets.removeAll(currentNames);
		addToAdded(sources, currents);
		addToRemoved(targets);
		matchGroups();
	}

	/**
	 * Finds corresponding groups in the added and removed groups lists.
	 */
	private void matchGroups() {
		// Matched added groups are collected and removed only after the loops, since both lists
		// are being iterated; one added group can match several removed groups.
		List added2 = new ArrayList();
		for (Iterator iter1 = addedGroups.iterator(); iter1.hasNext();) {
			Group addedGroup = (Group) iter1.next();
			for (Iterator iter2 = removedGroups.iterator(); iter2.hasNext();) {
				Group removedGroup = (Group) iter2.next();
				if (!addedGroup.getLabel().equals(removedGroup.getLabel())) {
					continue;
				}
				if (GroupUtils.collectDependencies(project, addedGroup).equals(
						GroupUtils.collectDependencies(project, removedGroup))) {
					added2.add(addedGroup);
					matchedGroups.add(removedGroup);
				}
			}
		}
		addedGroups.removeAll(added2);
		removedGroups.removeAll(matchedGroups);
	}

	private void addToRemoved(List targets) {
		Collection grouped = groupByKey(targets, newItems);
		removedGroups.addAll(grouped);
	}

	private void addToAdded(List sources, List currents) {
		Collection grouped = groupByKey(sources, currents);
		addedGroups.addAll(grouped);
	}

	private Collection groupByKey(List sources, List currents) {
		List allGroups = new ArrayList();
		Map nameToGroup = new HashMap();
		Map merged = new HashMap();
		// Every name must lie in some group, since the group found is dereferenced for its label.
		for (Iterator iterator = sources.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			Group group = findGroup(key, currents);
			allGroups.add(group);
			nameToGroup.put(key, group);
		}
		// Names sharing one found group go into a single new Group with that group's label; for
		// example, x and y both in G give one group G holding x and y. The output order follows
		// the HashMap.
		for (Iterator iter1 = nameToGroup.keySet().iterator(); iter1.hasNext();) {
			String key = (String) iter1.next();
			Group group = (Group) nameToGroup.get(key);
			Group merge = (Group) merged.get(group);
			if (merge == null) {
				merge = OptionsFactory.eINSTANCE.createGroup();
				merge.setLabel(group.getLabel());
				merged.put(group, merge);
			}
			merge.getElements().add(key);
		}
		return merged.values();
	}

	private Group findGroup(String name, List alls) {
		// Search is depth first: a group's own elements are checked before its nested members, and
		// the first match wins; null when nothing matches.
		for (Iterator iterator1 = alls.iterator(); iterator1.hasNext();) {
			Group group = (Group) iterator1.next();
			for (Iterator iterator2 = group.getElements().iterator(); iterator2
					.hasNext();) {
				String string = (String) iterator2.next();
				if (name.equals(string)) {
					return group;
				}
			}
			// not among this group's keys: search its nested groups
			Group child = findGroup(name, group.getMembers());
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Every item must be a DiagramElementNode array, and each entry is resolved into a group. Null
	 * input gives null.
	 */
	private List toGroupEntries(List groups) {
		EList entries = new BasicEList();
		if (groups == null)
			return null;
		for (Iterator iterator1 = groups.iterator(); iterator1.hasNext();) {
			DiagramElementNode[] array = (DiagramElementNode[]) iterator1.next();
			for (int i = 0; i < array.length; i++) {
				DiagramElementNode entry = array[i];
				// Each node yields its own group, so the result is flat with one entry per node.
				entries.add(DependencyFilter.createGroup(project, entry));
			}
		}
		return entries;
	}

	/**
	 * @return the changed
	 */
	public boolean isChanged() {
		return changed;
	}

	/**
	 * @return the addedGroups
	 */
	public List getAddedGroups() {
		return addedGroups;
	}

	/**
	 * @return the removedGroups
	 */
	public List getRemovedGroups() {
		return removedGroups;
	}

	/**
	 * @return the matchedGroups
	 */
	public List getMatchedGroups() {
		return matchedGroups;
	}

	public boolean hasAddedGroups() {
		return !addedGroups.isEmpty();
	}

	public boolean hasRemovedGroups() {
		return !removedGroups.isEmpty();
	}

	public boolean hasMatchedGroups() {
		return !matchedGroups.isEmpty();
	}

	public void clear() {
		// Only the lists are emptied; changed keeps its value.
		addedGroups.clear();
		removedGroups.clear();
		matchedGroups.clear();
	}
}
