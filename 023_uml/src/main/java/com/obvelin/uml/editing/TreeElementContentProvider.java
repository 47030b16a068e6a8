/*
 * Feeds a JFace tree with arrays, collections, ElementContainer and ElementGroup objects. The same
 * unwrapping gives both the roots and the children, so any nested value of these kinds can be
 * expanded in turn.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TreeElementContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object element) {
		// An array is returned as it is, while other kinds are converted. Any other kind of object
		// yields an empty array and is shown as a leaf.
		if (element instanceof Object[]) {
			return (Object[]) element;
		}
		if (element instanceof Collection) {
			return ((Collection) element).toArray();
		} else if (element instanceof ElementContainer) {
			return ((ElementContainer) element).getElements();
		} else if (element instanceof ElementGroup) {
			return ((ElementGroup) element).getMembers().toArray();
		} else {
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}
	}

	public Object[] getChildren(Object parentElement) {
		return getElements(parentElement);
	}

	public Object getParent(Object element) {

		// No parent is tracked, so this is always null.
		return null;
	}

	public boolean hasChildren(Object element) {
		// Builds the full child array just to test whether it is empty.
		if (getElements(element).length > 0) {
			return true;
		} else {
			return false;
		}
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
