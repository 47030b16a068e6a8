/*
 * A stateless content provider, shared through INSTANCE, that turns a viewer input into its
 * element array.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ElementContentProvider2 implements IStructuredContentProvider {
	/**
	 * It holds no state, so this one shared instance can serve any number of viewers.
	 */
	public static final ElementContentProvider2 INSTANCE = new ElementContentProvider2();

	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object element) {
		// Collections are copied into a new array, arrays are returned as they are, and anything
		// else, null included, gives the shared empty array.
		if (element instanceof Collection) {
			return ((Collection) element).toArray();
		} else if (element instanceof Object[]) {
			return (Object[]) element;
		} else {
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
