package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.uml2.uml.Dependency;

/**
 * Maps each Java element to one node, and keeps a sorted set of nodes that depend on others.
 */
public class ElementNodeRegistry {

	private Map nodes = new HashMap();
	/**
	 * The TreeSet has no comparator, so JavaElementNode must be Comparable or add throws
	 * ClassCastException.
	 */
	private Collection sortedNodes = new TreeSet();
	
	/**
	 * Private; instances come only from create().
	 */
	private ElementNodeRegistry() {
		super();
	}

	/**
	 * Given an <var>element</var>, create and return a node which represents
	 * that element. Otherwise, if there is already a node bound to <var>element</var>,
	 * return the bound node instead.
	 */
	public JavaElementNode getNode(IJavaElement element) {
		JavaElementNode node = (JavaElementNode)nodes.get(element);
		if (node == null)
			node = createNode(element);
		return node;
	}
	
	/**
	 * Bind one node to another.
	 */
	public void link(JavaElementNode source, IJavaElement element, Dependency dependency) {
		// The target is created if needed. The source enters the sorted set and the target leaves
		// it, so a node later used as a target drops out.
		JavaElementNode target = getNode(element);
		source.addDependency(target, dependency);
		sortedNodes.add(source);
		sortedNodes.remove(target);
	}
	
	/**
	 * Create, initialise and return a new node. 
	 */
	private JavaElementNode createNode(IJavaElement element) {
		JavaElementNode node = new JavaElementNode(element);
		nodes.put(element, node);
		return node;
	}
	
	/**
	 * Clears the associated elements registered with the nodes, and clears the
	 * collection of nodes. 
	 */
	public void clear() {
		for (Iterator iter = nodes.values().iterator(); iter.hasNext(); )
			((JavaElementNode)iter.next()).clearElement();
		nodes.clear();
		sortedNodes.clear();
	}
	
	/**
	 * Return an array of the sorted nodes. Returned array is exactly the size
	 * of the number of nodes being sorted. 
	 */
	public JavaElementNode[] toNodeArray() {
		// The array is sized exactly, so toArray fills it without allocating another.
		return (JavaElementNode[])sortedNodes.toArray(new JavaElementNode[sortedNodes.size()]);
	}
	
	/**
	 * Return a new instance of this class. 
	 */
	public static ElementNodeRegistry create() {
		return new ElementNodeRegistry();
	}
}
