package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content provider for collections and arrays
 */
public class ElementContentProvider implements ITreeContentProvider {
	
	/**
	 * Static shared instance
	 */
	public static final ElementContentProvider INSTANCE = new ElementContentProvider();

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITreeContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object element) {
		// Collections and Object arrays yield their elements. Any other input, including null,
		// yields the shared empty array.
		if (element instanceof Collection)
			return ((Collection) element).toArray();
		if (element instanceof Object[])
			return (Object[]) element;
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITreeContentProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITreeContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement) {
		// Children are computed like top-level elements, so nested collections or arrays become
		// subtrees and other objects become leaves.
		return getElements(parentElement);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		// No parent is tracked, so the viewer cannot walk upward from an element.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) {
		return getElements(element).length > 0 ? true : false;
	}

}
