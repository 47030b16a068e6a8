package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.options.Group;

import org.eclipse.uml2.uml.Element;

/**
 * A UML element in the cycle explorer tree, under the cycle (group) it was found in, so each node
 * keeps its cycle.
 */
public class CycleNode {

	private final Element element;

	private final Group group;

	public CycleNode(Element element, Group group) {
		this.element = element;
		this.group = group;
	}

	public Element getElement() {
		return element;
	}

	public Group getGroup() {
		return group;
	}
}
