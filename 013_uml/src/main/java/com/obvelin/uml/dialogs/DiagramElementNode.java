/*
 * Represents one dependency cycle: its graph nodes, the dependencies joining them, a hierarchical
 * label and the smaller cycles nested under it. Equality and the hash depend only on the node
 * array in its given order, which is why the search sorts nodes before building one. The collector
 * then attaches sub-cycles and numbers labels, and the tree view reads names and children.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.uml2.uml.Dependency;

public class DiagramElementNode {

	protected String label;

	public DiagramElementNode(DependencyNode[] nodes, Dependency[] dependencies) {
		this.nodes = nodes;
		this.dependencies = dependencies;
		hash = computeHash();
	}

	/**
	 * Folds each node hash into the value with a multiplier of 31, in node order, once at
	 * construction. Only nodes feed it, so adding sub-cycles never changes it.
	 */
	private int computeHash() {
		int valus = 1;
		for (int i = 0; i < nodes.length; i++) {
			valus = 31 * valus + nodes[i].hashCode();
		}
		return valus;
	}

	/**
	 * Dependencies and sub-cycles are not compared, so two cycles over the same sorted nodes are
	 * equal even when different dependencies join them.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof DiagramElementNode))
			return false;

		DiagramElementNode cycle = (DiagramElementNode) obj;
		DependencyNode[] otherNodes = cycle.nodes;
		if (this.nodes.length != otherNodes.length) {
			return false;
		}

		boolean same = true;
		for (int i = 0; i < this.nodes.length; i++) {
			// only compare resources, not mixed parent/children cycles
			same &= this.nodes[i].equals(otherNodes[i]);
		}

		return same;
	}

	public final int hashCode() {
		return hash;
	}

	/**
	 * Built on the first call and cached, so later calls return the same array.
	 */
	public IJavaElement[] getElements() {
		if (elements == null) {
			IJavaElement[] elms = new IJavaElement[nodes.length];
			for (int i = 0; i < nodes.length; i++) {
				elms[i] = nodes[i].getElement();
			}
			elements = elms;
		}
		return elements;
	}

	/**
	 * Elements come first, then sub-cycles. With no sub-cycles, the cached element array itself is
	 * returned.
	 */
	public Object[] getTreeChildren() {
		Collection subCycles = getSubCycles();
		IJavaElement[] elements = getElements();
		if (subCycles.isEmpty()) {
			return elements;
		}
		Object[] children = new Object[subCycles.size() + elements.length];
		System.arraycopy(elements, 0, children, 0, elements.length);
		System.arraycopy(subCycles.toArray(), 0, children, elements.length, subCycles.size());
		return children;
	}

	public Dependency[] getDependencies() {
		return dependencies;
	}

	public String getLabel() {
		return label;
	}

	public String getName() {
		if (getLabel() == null)
			return "Cycle";
		String name;

		// For example, label 2.1 with 3 nodes and 1 sub-cycle gives "Cycle-2.1  (3 elements and 1
		// sub cycles)". Without sub-cycles it gives "Cycle-2.1  (3 elements)".
		name = "Cycle-" + getLabel() + "  (" + nodes.length + " elements";
		if (subCycles.isEmpty()) {
			name += ')';
		} else {
			name += " and " + subCycles.size() + " sub cycles)";
		}
		return name;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Children are numbered from 1 under this label: top cycle 1 has sub-cycles 1.1 and 1.2, and
	 * their children are 1.1.1 and so on. A null or empty parent label yields the plain number.
	 */
	public void numberLabels(String parentsLabel, int number) {
		if (parentsLabel == null || parentsLabel.length() == 0) {
			label = String.valueOf(number);
		} else {
			label = parentsLabel + "." + number;
		}
		Collection subCycles = getSubCycles();
		int i = 1;
		DiagramElementNode cycle;
		for (Iterator iter = subCycles.iterator(); iter.hasNext();) {
			cycle = (DiagramElementNode) iter.next();
			cycle.numberLabels(label, i++);
		}
	}

	public boolean addSubCycle(DiagramElementNode cycle) {
		return subCycles.add(cycle);
	}

	public boolean removeSubCycle(DiagramElementNode cycle) {
		return subCycles.remove(cycle);
	}

	public Collection getSubCycles() {
		return subCycles;
	}

	protected void dump(String indent) {
		System.out.println(indent + " ---- ");
		System.out.println(indent + " " + getName());
		Collection subCycles = getSubCycles();
		DiagramElementNode cycle;
		for (Iterator iter = subCycles.iterator(); iter.hasNext();) {
			cycle = (DiagramElementNode) iter.next();
			cycle.dump(indent + "  ");
		}
		IJavaElement element;
		for (int i = 0; i < getElements().length; i++) {
			element = getElements()[i];
			String describe = DiagramNameHelper.getModelLoader().computeElementName(element);
			System.out.println(indent + " " + describe);
		}
		System.out.println(indent + " ---- ");
	}

	private final int hash;
	private Collection subCycles = new ArrayList();
	final DependencyNode[] nodes;
	final Dependency[] dependencies;
	private IJavaElement[] elements;
}
