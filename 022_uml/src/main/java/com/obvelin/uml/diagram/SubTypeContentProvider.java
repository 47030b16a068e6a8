package com.obvelin.uml.diagram;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider listing the direct sub types of an EClass (the sub type side of
 * SuperTypeContentProvider).
 */
public class SubTypeContentProvider implements ITreeContentProvider {

	public SubTypeContentProvider(EClass eClass) {
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Object[] getChildren(Object parentElement) {
		return ResourceUtil.getSubClasses((EClass) parentElement);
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
}
