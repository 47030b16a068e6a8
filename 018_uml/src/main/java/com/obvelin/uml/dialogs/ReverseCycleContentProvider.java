/*
 * Builds the reverse cycle tree. A project's children are the elements found in its cycles, and
 * each element's children are GroupNode objects for the cycles holding it. The index is rebuilt on
 * every call, not cached, and listeners hear started and stopped around each rebuild that has
 * cycle data. An element can only be resolved after its project was expanded, because expanding
 * records the project in the shared treeExpandedByObject map that projectOf searches.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * Content of the cycle explorer in its reverse mode: the elements of a project that stand in
 * cycles, each with the cycles it stands in. Listeners hear when the index is being computed.
 */
public class ReverseCycleContentProvider extends CycleTreeContentProvider {

	private final List listeners = new ArrayList();

	public ReverseCycleContentProvider(Map treeExpandedByObject) {
		super(treeExpandedByObject);
	}

	public void addListener(RunStateListener listener) {
		// Adding the same listener twice still notifies it only once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IProject) {
			// Marking the project expanded is what later lets projectOf find this project for its
			// elements.
			treeExpandedByObject.put(parentElement, Boolean.TRUE);
			return computeIndex((IProject) parentElement).keySet().toArray();
		}
		if (parentElement instanceof Element) {
			// If no expanded project holds the element, projectOf gives null and
			// computeIndex(null) gives an empty map, so the element shows no children.
			List groups = (List) computeIndex(projectOf((Element) parentElement)).get(parentElement);
			List nodes = new ArrayList();
			if (groups != null) {
				for (Iterator iter = groups.iterator(); iter.hasNext();) {
					nodes.add(new GroupNode((Group) iter.next()));
				}
			}
			return nodes.toArray();
		}
		return super.getChildren(parentElement);
	}

	public boolean hasChildren(Object element) {
		// This answers without rebuilding the index. Every element key in the index has at least
		// one cycle.
		if (element instanceof Element) {
			return true;
		}
		return super.hasChildren(element);
	}

	private IProject projectOf(Element element) {
		for (Iterator iter = treeExpandedByObject.keySet().iterator(); iter.hasNext();) {
			Object key = iter.next();
			// Each check rebuilds that project's index and fires the listeners again.
			if (key instanceof IProject && computeIndex((IProject) key).containsKey(element)) {
				return (IProject) key;
			}
		}
		return null;
	}

	/**
	 * Maps each element of the project's cycles to the cycles holding it, in cycle order.
	 */
	private Map computeIndex(IProject project) {
		// A LinkedHashMap keeps elements in first-seen order. For example, cycles g1 = {A, B} and
		// g2 = {B, C} give A to [g1], B to [g1, g2] and C to [g2].
		Map index = new LinkedHashMap();
		CycleExplorerData data = project == null ? null : getCycleData(project);
		// With no project or no cycle data, the empty map returns before any listener is told.
		if (data == null) {
			return index;
		}
		fireStarted();
		try {
			for (Iterator sets = data.getCycles().iterator(); sets.hasNext();) {
				for (Iterator groups = ((GroupSet) sets.next()).getGroups().iterator(); groups.hasNext();) {
					Group group = (Group) groups.next();
					for (Iterator elements = GroupElementFilter.filter(project, group).iterator(); elements.hasNext();) {
						Object element = elements.next();
						List holders = (List) index.get(element);
						if (holders == null) {
							holders = new ArrayList();
							index.put(element, holders);
						}
						holders.add(group);
					}
				}
			}
		} finally {
			// The finally block makes stopped follow started even when filtering throws.
			fireStopped();
		}
		return index;
	}

	private void fireStarted() {
		// Iterating over a copy lets a listener add listeners while it is being notified.
		for (Iterator iter = new ArrayList(listeners).iterator(); iter.hasNext();) {
			((RunStateListener) iter.next()).started();
		}
	}

	private void fireStopped() {
		for (Iterator iter = new ArrayList(listeners).iterator(); iter.hasNext();) {
			((RunStateListener) iter.next()).stopped();
		}
	}
}
