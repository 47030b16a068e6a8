package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Utility methods for dealing with resource selections.
 */
public class ResourceSelections {


	/**
	 * Determines whether the adaptable elements in the given selection all
	 * adapt to resources of the given type.
	 * 
	 * @param sel
	 *            the selection
	 * @param type
	 *            the type
	 * @return <code>true</code> if all adaptable elements are of the given
	 *         type and <code>false</code> if any one of them is not
	 * 
	 */
	public static boolean allOfType(IStructuredSelection sel, int type) {
		// Non-adaptable elements are skipped, so an empty selection, or one with no adaptable
		// elements, yields true.
		for (Iterator i = sel.iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof IAdaptable) {
				Object resource = ((IAdaptable) element)
						.getAdapter(IResource.class);
				if (resource == null)
					return false;
				if (!hasType((IResource) resource, type))
					return false;
			}
		}
		return true;
	}

	/**
	 * Return a filtered selection consisting of the resources in the given
	 * selection that are of the given type.
	 * 
	 * @param sel
	 *            the selection
	 * @param type
	 *            the type
	 * @return a filtered selection of the given type or <code>null</code> if
	 *         any of the selected elements is not adaptable to an
	 *         <code>IResource</code>
	 * 
	 */
	public static IStructuredSelection filterByType(IStructuredSelection sel,
			int type) {
		List result = new ArrayList();
		// Unlike allOfType, one non-adaptable element makes the whole result null instead of being
		// skipped.
		for (Iterator i = sel.iterator(); i.hasNext();) {
			Object element = i.next();
			Object resource;
			if (element instanceof IAdaptable) {
				resource = ((IAdaptable) element).getAdapter(IResource.class);
				if (resource == null)
					return null;
			} else {
				return null;
			}
			if (hasType((IResource) resource, type)) {
				result.add(resource);
			}
		}
		// Resources whose type does not match are dropped, so this may be an empty selection.
		return new StructuredSelection(result);
	}

	/**
	 * Returns whether the given resource has the given type.
	 * 
	 * @param resource
	 *            the resource
	 * @param type
	 *            the type
	 * @return <code>true</code> if the resource has the type and
	 *         <code>false</code> otherwise
	 */
	public static boolean hasType(IResource resource, int type) {
		// type is a bitmask of IResource type constants. For FILE | FOLDER (1 | 2 = 3), a file
		// gives 1 & 3 = 1, so it matches.
		return ((resource.getType() & type) != 0);
	}
}
