/*
 * Tree content for an EClass hierarchy. The roots are the input's direct supertypes, and each
 * node's children are its own supertypes. The constructor argument is not kept, and getParent
 * always returns null.
 */
package com.obvelin.uml.diagram;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class EClassSuperTypeContentProvider implements ITreeContentProvider {

	/**
	 * The constructor
	 * 
	 * @param eClass
	 */
	public EClassSuperTypeContentProvider(EClass eClass) {

	}

	public Object[] getChildren(Object parentElement) {
		// Each element must be an EClass, or the cast throws.
		return ((EClass) parentElement).getESuperTypes().toArray();
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
