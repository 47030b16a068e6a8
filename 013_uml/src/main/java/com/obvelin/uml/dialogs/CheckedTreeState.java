package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Checked state of a tree: one node per checked element, holding the states of its checked
 * children. The root node carries no element.
 */
public class CheckedTreeState {

	private final Object element;

	private final List children = new ArrayList();

	public CheckedTreeState() {
		this(null);
	}

	public CheckedTreeState(Object element) {
		this.element = element;
	}

	public Object getElement() {
		return element;
	}

	public void addChild(CheckedTreeState child) {
		children.add(child);
	}

	/**
	 * Adds a child state for the given element.
	 */
	public void add(Object childElement) {
		addChild(new CheckedTreeState(childElement));
	}

	public List getChildren() {
		return children;
	}

	/**
	 * Iterates over the child states.
	 */
	public Iterator iterator() {
		return children.iterator();
	}

	public void clear() {
		children.clear();
	}
}
