/*
 * Supplies the tree content for the results dialog. A collection or array yields its items, a
 * ProjectResult yields its entries, and a ResourceTypeSet yields the compilation units of its
 * types. Every other element has no children.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ResourceContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Object[]) {
			return (Object[]) inputElement;
		} else if (inputElement instanceof Collection) {
			return ((Collection) inputElement).toArray();
		} else if (inputElement instanceof ProjectResult) {
			return ((ProjectResult) inputElement).toArray();
		} else if (inputElement instanceof ResourceTypeSet) {
			// getTypes looks up each type again on every call, so hasChildren and getChildren both
			// repeat those lookups.
			return ((ResourceTypeSet) inputElement).getTypes().toArray();
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public Object[] getChildren(Object parentElement) {
		return getElements(parentElement);
	}

	public Object getParent(Object element) {
		// Returning null means the viewer cannot walk upward from an element.
		return null;
	}

	public boolean hasChildren(Object element) {
		if (getElements(element).length > 0) {
			return true;
		}
		return false;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
