package com.obvelin.uml.diagram;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider listing the direct super types of an EClass.
 */
public class SuperTypeContentProvider implements ITreeContentProvider {

	/**
	 * constructor
	 * 
	 * @param eClass
	 *            the EClass
	 */
	public SuperTypeContentProvider(EClass eClass) {
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		// Only direct supertypes are listed. Any element that is not an EClass fails the cast.
		return ((EClass) parentElement).getESuperTypes().toArray();
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		// An EClass may have several supertypes, so no single parent is reported.
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		// Builds the whole child array just to test for emptiness.
		if (getChildren(element).length > 0) {
			return true;
		}
		return false;
	}


	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The top level shows the input's supertypes, not the input itself.
		return getChildren(inputElement);
	}
}
