/*
 * Named, ordered list of element type entries that silently ignores null additions.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.List;

public class ElementGroup {
	private final List elements = new ArrayList();
	private String name;

	public ElementGroup(String name) {
		super();
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live internal list, so callers' changes alter the group.
	 */
	public List getElements() {
		return elements;
	}

	public void addElement(ElementTypeEntry element) {
		if (element != null) {
			elements.add(element);
		}
	}
}
