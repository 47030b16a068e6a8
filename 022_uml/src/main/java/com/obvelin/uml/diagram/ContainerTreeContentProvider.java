/*
 * Serves a flat tree to a JFace viewer. Collections, object arrays and workspace containers expand
 * to their elements or members, anything else has no children, and getParent always reports none.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ContainerTreeContentProvider implements ITreeContentProvider {
	public Object[] getChildren(Object element) {
		if (element instanceof Collection)
			return ((Collection) element).toArray();
		else if (element instanceof Object[])
			return (Object[]) element;
		else if (element instanceof IContainer) {
			IContainer container = (IContainer) element;
			try {
				// If listing the members fails, the stack trace is printed and the empty array
				// below is returned, so the container shows as childless.
				return container.members();
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Builds the whole child array just to test its length, so a container lists its members on
	 * each call.
	 */
	public boolean hasChildren(Object element) {
		if (getChildren(element).length > 0)
			return true;
		else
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
