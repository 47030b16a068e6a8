/*
 * Supplies tree content in which a named EMF element's children are its annotations and a
 * collection's children are its elements. Anything else is a leaf. The root elements are the
 * input's own children.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ModelTreeContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ENamedElement) {
			return ((ENamedElement) parentElement).getEAnnotations()
					.toArray();
		}

		if (parentElement instanceof Collection) {
			return ((Collection) parentElement).toArray();
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	/**
	 * Parents are not tracked, so the result is always null.
	 */
	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		// Builds the full child array just to test whether it is empty.
		if (getChildren(element).length > 0) {
			return true;
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}
}
