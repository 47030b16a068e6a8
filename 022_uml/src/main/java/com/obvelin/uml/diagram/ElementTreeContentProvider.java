/*
 * Tree content provider that treats any Collection or Object array as a list of children. Every
 * other input is a leaf. One shared INSTANCE is enough because the provider keeps no state.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ElementTreeContentProvider implements ITreeContentProvider {

	public static final ElementTreeContentProvider INSTANCE = new ElementTreeContentProvider();

	/**
	 * Collections are copied to an array. Arrays are returned as they are. Anything else,
	 * including null, yields the shared empty array.
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Collection) {
			return ((Collection<?>) inputElement).toArray();
		} else if (inputElement instanceof Object[]) {
			return (Object[]) inputElement;
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

	public Object[] getChildren(Object parentElement) {
		return getElements(parentElement);
	}

	/**
	 * Parents are never tracked, so a viewer cannot walk up from an element.
	 */
	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Builds the full child array just to test whether it is empty.
	 */
	public boolean hasChildren(Object element) {
		Object[] children = getElements(element);
		if (children.length > 0) {
			return true;
		}
		return false;
	}
}
