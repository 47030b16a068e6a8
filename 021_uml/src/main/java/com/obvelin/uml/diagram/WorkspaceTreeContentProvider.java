/*
 * Tree content provider over collections, object arrays and workspace containers. getChildren
 * flattens a collection into an array, returns an array as given, or lists a container's members,
 * and it yields an empty array for anything else. getElements delegates to getChildren, and
 * getParent always returns null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class WorkspaceTreeContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Collection<?>) {
			return ((Collection<?>) parentElement).toArray();
		}
		if (parentElement instanceof Object[]) {
			// The array is returned as it is, not copied.
			return (Object[]) parentElement;
		}
		if (parentElement instanceof IContainer) {
			IContainer fi = (IContainer) parentElement;
			try {
				return fi.members();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		// hasChildren builds the full child array, so for a container it lists the members each
		// time it is asked.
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
