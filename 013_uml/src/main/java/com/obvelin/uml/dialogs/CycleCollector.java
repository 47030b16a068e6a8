/*
 * Holds the distinct cycles found by the depth-first search and turns them into the grouped result
 * the dialog shows. CycleOptions adds cycles through addCycle, calls groupCycles once the search
 * ends, and then reads getResult. getResult throws if groupCycles has not run since the last
 * addCycle. Grouping drops cycles with the same elements, nests each cycle under a later, larger
 * cycle that contains all its elements, numbers the remaining top-level cycles, and hands them to
 * CycleGrouper.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.uml2.uml.Dependency;

/**
 * Collects and groups the cycles found during the search
 */
class CycleCollector {

	CycleCollector(CycleOptions cycleSearch) {
		this.search = cycleSearch;
		this.cycles = new HashSet();
		cycleCount = 0;
	}

	public Set getCycles() {
		return cycles;
	}

	public boolean addCycle(DiagramElementNode cycle) {
		// A new cycle invalidates any earlier grouping. Set equality is based on sorted nodes (see
		// DiagramElementNode), so finding the same cycle again returns false.
		result = null;
		return cycles.add(cycle);
	}

	public void clear() {
		cycles.clear();
		cycleCount = 0;
	}

	public List getResult() {
		if (result == null) {
			throw new IllegalStateException();
		}
		return result;
	}

	public void groupCycles(IProgressMonitor monitor) throws InterruptedException {
		// The task size is the cycle count plus 10%, so 50 cycles give 55 units. Filtering reports
		// one unit per surviving cycle and grouping reports one per top-level cycle.
		monitor.beginTask(Messages.getString(1566), (int) (cycles.size() * 1.1));
		monitor.subTask(""); //$NON-NLS-1$

		DiagramElementNode[] nodes = filterCycles(monitor);

		if (monitor.isCanceled()) {
			throw new InterruptedException();
		}

		CycleGrouper grouper = new CycleGrouper(search);
		for (int i = 0; i < nodes.length; i++) {
			grouper.addCycle(nodes[i]);
			monitor.worked(1);
		}
		result = grouper.getGroups();
	}

	private DiagramElementNode[] filterCycles(IProgressMonitor monitor) throws InterruptedException {

		int size = cycles.size();
		DiagramElementNode[] nodes = (DiagramElementNode[]) cycles.toArray(new DiagramElementNode[size]);
		// Sorted by ascending element count, so any node after position i has at least as many
		// elements as node i.
		Arrays.sort(nodes, new CycleSizeComparator(this));

		Set subCycles = new HashSet();
		Map elementsByCycle = new HashMap();

		DiagramElementNode cycle;
		for (int i = 0; i < size; i++) {
			cycle = nodes[i];
			cycle.getSubCycles().clear();
			IJavaElement[] elements = cycle.getElements();
			// Element arrays are cached under the node before nodes[i] can be nulled, because the
			// later passes look them up by node.
			elementsByCycle.put(nodes[i], elements);

			for (int j = i + 1; j < size; j++) {
				// remove repeated cycles
				IJavaElement[] superElements = nodes[j].getElements();
				// Equal length plus containment means both cycles hold the same elements. The
				// earlier one is dropped, so of several such cycles only the last in sorted order
				// survives.
				if (superElements.length == elements.length && containsAll(superElements, elements)) {
					nodes[i] = null;
				}
			}
		}

		for (int i = 0; i < size; i++) {
			if (nodes[i] == null) {
				continue;
			}

			IJavaElement[] elements = (IJavaElement[]) elementsByCycle.get(nodes[i]);
			monitor.worked(1);
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}

			for (int j = i + 1; j < size; j++) {
				if (nodes[j] == null) {
					continue;
				}

				// This cycle is attached to the first later surviving cycle that contains all its
				// elements, e.g. {A,B} nests under {A,B,C}. Nested cycles are left out of the
				// top-level list.
				if (containsAll((IJavaElement[]) elementsByCycle.get(nodes[j]), elements)) {
					nodes[j].addSubCycle(nodes[i]);
					subCycles.add(nodes[i]);
					break;
				}
			}
		}

		List result = new ArrayList();
		for (int i = 0; i < size; i++) {
			if (nodes[i] != null && subCycles.contains(nodes[i]) == false) {
				result.add(nodes[i]);
			}
		}

		monitor.done();
		nodes = (DiagramElementNode[]) result.toArray(new DiagramElementNode[result.size()]);
		int cyclesSize = result.size();
		for (int i = 0; i < cyclesSize; i++) {
			// Top-level cycles are numbered 1..n, and numberLabels recurses so nested ones get
			// labels such as 1.1.
			nodes[i].numberLabels("", i + 1); //$NON-NLS-1$
		}

		return nodes;
	}

	/**
	 * True when every element of subSet equals some element of superSet, so an empty subSet always
	 * matches. How often an element repeats is ignored.
	 */
	protected boolean containsAll(IJavaElement[] superSet, IJavaElement[] subSet) {
		for (int i = 0; i < subSet.length; i++) {
			boolean found = false;
			for (int k = 0; k < superSet.length; k++) {
				found |= subSet[i].equals(superSet[k]);
			}
			if (!found)
				return false;
		}
		return true;
	}

	private void printCycles(PrintStream stream) {
		DiagramElementNode cycle = null;
		for (Iterator iterator = getCycles().iterator(); iterator.hasNext();) {
			cycle = (DiagramElementNode) iterator.next();
			DependencyNode[] nodes = cycle.nodes;
			for (int i = 0; i < nodes.length; i++) {
				DependencyNode dependencyNode = nodes[i];
				stream.println(dependencyNode);
			}
			Dependency[] dependencies = cycle.dependencies;
			for (int i = 0; i < dependencies.length; i++) {
				stream.println(DiagramNameHelper.getModelLoader().computeName(search.project.getProject(), dependencies[i]));
			}
			stream.println("");
			nodes.equals(nodes);
		}
	}

	final CycleOptions search;

	protected int cycleCount = 0;
	protected final Set cycles;
	protected List result;
}
