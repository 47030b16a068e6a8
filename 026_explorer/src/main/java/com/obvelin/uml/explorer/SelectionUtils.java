/*
 * Tests and filters structured selections by the kind of workspace resource each element adapts
 * to. The type argument is a bit mask built from IResource type flags.
 */
package com.obvelin.uml.explorer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class SelectionUtils {
	public static boolean allMatchType(IStructuredSelection selection, int type) {
		// Elements that are not IAdaptable are skipped, so an empty selection, or one with no
		// adaptable elements, gives true.
		for (Object object : selection) {
			if (object instanceof IAdaptable) {
				Object adaptable = ((IAdaptable) object)
						.getAdapter(IResource.class);
				if (adaptable == null) {
					return false;
				} else if (!matchesType((IResource) adaptable, type)) {
					return false;
				}
			}
		}
		return true;
	}

	public static IStructuredSelection filterByType(
			IStructuredSelection currentSelection, int type) {
		Iterator itor = currentSelection.iterator();
		List models = new ArrayList();
		while (itor.hasNext()) {
			Object object = itor.next();
			// Any element that is not adaptable, or that has no resource, makes the whole result
			// null. Matching elements are replaced by their IResource.
			if (!(object instanceof IAdaptable)) {
				return null;
			}
			Object adaptable = ((IAdaptable) object)
					.getAdapter(IResource.class);
			if (adaptable == null) {
				return null;
			}
			if (matchesType((IResource) adaptable, type)) {
				models.add(adaptable);
			}
		}
		return new StructuredSelection(models);
	}

	public static boolean matchesType(IResource resource, int type) {
		// Example: with a type of IResource.FILE | IResource.FOLDER, a folder matches because its
		// flag shares a bit with the mask.
		if ((resource.getType() & type) != 0)
			return true;
		return false;
	}
}
