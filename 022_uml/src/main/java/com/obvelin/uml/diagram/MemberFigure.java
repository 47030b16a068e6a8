package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Node of a member or type tree: an element and its sub nodes, iterated in the order added.
 * getData gives the element through the converter set on the tree, so nodes can be matched
 * against the objects a viewer shows.
 */
public class MemberFigure implements Iterable {

	private final Object element;

	private final List children = new ArrayList();

	private Converter converter;

	public MemberFigure() {
		this(null);
	}

	public MemberFigure(Object element) {
		this.element = element;
	}

	public Object getElement() {
		return element;
	}

	/**
	 * The element, converted when a converter is set.
	 */
	public Object getData() {
		return converter == null ? element : converter.convert(element);
	}

	/**
	 * Sets the converter on this node and every node below it.
	 */
	public void setConverter(Converter converter) {
		this.converter = converter;
		for (Iterator it = children.iterator(); it.hasNext();) {
			((MemberFigure) it.next()).setConverter(converter);
		}
	}

	public void addChild(MemberFigure child) {
		children.add(child);
	}

	public List getChildren() {
		return children;
	}

	/**
	 * Removes every sub node.
	 */
	public void clear() {
		children.clear();
	}

	public Iterator iterator() {
		return children.iterator();
	}
}
