/*
 * Lets a JFace structured viewer show an Object[] input directly, handing back each array element
 * as one row.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ObjectArrayContentProvider implements IStructuredContentProvider {

	/**
	 * The input must be an Object[] (a ClassCastException results otherwise), and the array itself
	 * is returned, so callers pass a fresh array from toArray.
	 */
	public Object[] getElements(Object input) {
		return (Object[]) input;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}
}
