/*
 * Feeds a JFace tree from ExtensionCategory objects: a category's children are its sub-categories,
 * and the top-level input may also be a collection or an array of entries. Parents are known only
 * for categories, so other entries report none.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.ArrayConstants;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class CategoryTreeContentProvider implements ITreeContentProvider {
	public static final CategoryTreeContentProvider INSTANCE = new CategoryTreeContentProvider();

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ExtensionCategory) {
			return ((ExtensionCategory) parentElement).getChildren()
					.toArray();
		} else if (parentElement instanceof Collection) {
			return ((Collection) parentElement).toArray();
		} else if (parentElement instanceof Object[]) {
			// The array is handed back as is, without a copy.
			return (Object[]) parentElement;
		}
		return ArrayConstants.EMPTY_OBJECT_ARRAY;
	}

	public Object getParent(Object element) {
		if (element instanceof ExtensionCategory) {
			return ((ExtensionCategory) element).getParent();
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		// Builds the full child array just to test its length, so any input that getChildren does
		// not handle has no children.
		if (getChildren(element).length > 0) {
			return true;
		}
		return false;
	}
}
