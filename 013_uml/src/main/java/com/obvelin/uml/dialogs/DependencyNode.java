/*
 * Node of the dependency graph holding a Java element, a map from each target node to the set of
 * UML dependencies pointing there, and a mark flag.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.uml2.uml.Dependency;

public class DependencyNode implements Comparable {

	private IJavaElement element;
	private Map dependencies = new HashMap();

	private boolean marked;

	protected DependencyNode(IJavaElement elem) {
		element = elem;
	}

	/**
	 * Edges to the same target share one set, and an identical dependency added twice is kept
	 * once.
	 */
	protected void addDependency(DependencyNode node, Dependency dep) {
		Set deps = (Set) dependencies.get(node);

		if (deps == null) {
			deps = new HashSet();
			dependencies.put(node, deps);
		}

		deps.add(dep);
	}

	/**
	 * Null when no dependency to that node was recorded.
	 */
	public Collection getDependencies(DependencyNode node) {
		return (Collection) dependencies.get(node);
	}

	public Collection getTargets() {
		return dependencies.keySet();
	}

	public void mark() {
		marked = true;
	}

	public boolean isMarked() {
		return marked;
	}

	public void clearElement() {
		element = null;
	}

	public String toString() {
		return element.getElementName();
	}

	/**
	 * Orders by element name, which DependencyGraph's sorted set relies on; both elements must
	 * still be set.
	 */
	public int compareTo(Object obj) {
		return element.getElementName().compareTo(((DependencyNode) obj).element.getElementName());
	}

	public IJavaElement getElement() {
		return element;
	}
}
