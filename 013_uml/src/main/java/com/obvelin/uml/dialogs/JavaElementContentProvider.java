/*
 * Supplies the children shown in the member tree. A List yields its items and a DiagramElementNode
 * array is returned as is. A node yields its Java elements, each wrapped in a JavaElementWrapper.
 * Anything else, wrappers included, has no children, and no element reports a parent.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TreeContentProvider;

import java.util.List;

import org.eclipse.jdt.core.IJavaElement;

final class JavaElementContentProvider extends TreeContentProvider {
	public Object[] getChildren(Object element) {
		if (element instanceof List) {
			return ((List) element).toArray();
		}

		else if (element instanceof DiagramElementNode[]) {
			return (Object[]) element;
		} else if (element instanceof DiagramElementNode) {
			IJavaElement[] children = ((DiagramElementNode) element)
					.getElements();
			Object[] objects = new Object[children.length];
			for (int i = 0; i < children.length; i++) {
				objects[i] = new JavaElementWrapper(children[i]);
			}
			return objects;
		} else
			return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}
}
