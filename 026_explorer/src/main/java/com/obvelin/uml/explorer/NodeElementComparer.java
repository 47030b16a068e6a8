package com.obvelin.uml.explorer;

import org.eclipse.jface.viewers.IElementComparer;
import org.obvelin.tools.modeling.explorer.Node;

/**
 * Used to compare elements in the model explorer.
 */
class NodeElementComparer implements IElementComparer {
	
	final AbstractModelNavigator view;
	
	NodeElementComparer(AbstractModelNavigator view) {
		this.view = view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IElementComparer#equals(java.lang.Object, java.lang.Object)
	 */
	public boolean equals(Object a, Object b) {
		if (a == b) {
			return true;
		}
		// Elements of different classes never match, even when they hold equal values.
		if (a.getClass() != b.getClass()) {
			return false;
		}
		// Array equals is identity, and identity was already tested above, so two distinct arrays
		// never match.
		if (a.getClass().isArray()) {
			return a.equals(b);
		}

		// Every other element must be a Node, or the cast throws.
		Node n1 = (Node) a;
		Node n2 = (Node) b;
		// Nodes match when their URIs are equal, whatever their identity.
		return n1.getUri().equals(n2.getUri());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IElementComparer#hashCode(java.lang.Object)
	 */
	public int hashCode(Object element) {
		// The hash depends only on the class, which keeps it consistent with equals because equal
		// elements share a class.
		return element.getClass().hashCode();
	}
}
