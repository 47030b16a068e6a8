package com.obvelin.uml.dialogs;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Base of the tree content providers: the input's children are the top-level elements, and an
 * element has children when getChildren gives a non-empty array.
 */
public abstract class AbstractTreeContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public boolean hasChildren(Object element) {
		Object[] children = getChildren(element);
		return children != null && children.length > 0;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
