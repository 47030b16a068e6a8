/*
 * Builds a directed graph of Java elements, creating one DependencyNode per element on first
 * request and recording UML dependencies as edges. getNodes returns the name-sorted set that
 * addDependency maintains.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.uml2.uml.Dependency;

public class DependencyGraph {

	private Map nodes = new HashMap();
	/**
	 * A TreeSet, so order and equality follow DependencyNode.compareTo on element names.
	 */
	private Collection sortedNodes = new TreeSet();

	private DependencyGraph() {
	}

	public DependencyNode getNode(IJavaElement elem) {
		DependencyNode node = (DependencyNode) nodes.get(elem);
		if (node == null) {
			return createNode(elem);
		}
		return node;
	}

	public void addDependency(DependencyNode source, IJavaElement target, Dependency dep) {
		DependencyNode targetNode = getNode(target);
		source.addDependency(targetNode, dep);

		// The source joins the set and the target leaves it: A to B then B to A leaves {B}, and a
		// self edge leaves the node out.
		sortedNodes.add(source);
		sortedNodes.remove(targetNode);
	}

	private DependencyNode createNode(IJavaElement elem) {
		DependencyNode node = new DependencyNode(elem);
		nodes.put(elem, node);
		return node;
	}

	/**
	 * Elements are detached from every node before the maps are cleared, so nodes handed out
	 * earlier keep no element.
	 */
	public void clearNodes() {
		for (Iterator i = nodes.values().iterator(); i.hasNext();) {
			DependencyNode node = (DependencyNode) i.next();
			node.clearElement();
		}
		nodes.clear();
		sortedNodes.clear();
	}

	public DependencyNode[] getNodes() {
		return (DependencyNode[]) sortedNodes.toArray(new DependencyNode[sortedNodes.size()]);
	}

	public static DependencyGraph create() {
		return new DependencyGraph();
	}

}
