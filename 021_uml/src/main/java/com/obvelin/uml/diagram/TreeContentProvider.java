/*
 * Roots and children follow the same rule. A collection input lists its members, each named
 * element among them expands to its annotations, and any other object is a leaf.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content provider listing the annotations of named elements
 * or the members of collections.
 */
public class TreeContentProvider implements ITreeContentProvider {
        
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ENamedElement) {
			return ((ENamedElement) parentElement).getEAnnotations().toArray();
		}
		if (parentElement instanceof Collection) {
			return ((Collection) parentElement).toArray();
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public Object getParent(Object element) {
		// No parent is ever reported, so the viewer cannot walk upward from an element.
		return null;
	}

	public boolean hasChildren(Object element) {
		// Builds the full child array just to test whether it is empty.
		if (getChildren(element).length > 0) {
			return true;
		} else {
			return false;
		}
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {
		//do nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		//do nothing
	}

}
