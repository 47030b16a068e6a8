/*
 * Supplies tree content for the project selection dialog. A Collection input becomes its elements
 * as an array, any other element yields no children, and no element reports a parent.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.editing.RefreshProjectAction;

import java.util.Collection;

public class CollectionContentProvider extends AbstractTreeContentProvider {

	final RefreshProjectAction.ProjectSelectionDialog owner;

	/**
	 * Create an instance
	 */
	public CollectionContentProvider(RefreshProjectAction.ProjectSelectionDialog owner) {
		this.owner = owner;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Collection) {
			return ((Collection) parentElement).toArray();
		}
		// Elements that are not collections, such as the projects themselves, get null rather than
		// an empty array.
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		return null;
	}
}
