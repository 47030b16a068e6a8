/*
 * Stateless content provider for JFace structured viewers, shared through INSTANCE, that turns a
 * collection or array input into the viewer's element array.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CollectionContentProvider implements IStructuredContentProvider {
	public static final CollectionContentProvider INSTANCE = new CollectionContentProvider();

	public Object[] getElements(Object element) {
		// An array input is returned as the same array; null or any other input gives the shared
		// empty array.
		if (element instanceof Collection)
			return ((Collection) element).toArray();
		else if (element instanceof Object[])
			return (Object[]) element;
		else
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
