/*
 * Supplies tree children for the class chooser. A Collection becomes an array sorted by class
 * name, an Object array is passed through unchanged, and anything else has no children.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.TreeContentProvider;

import java.util.Arrays;
import java.util.Collection;

class ClassContentProvider extends TreeContentProvider {

	public Object[] getChildren(Object element) {
		if (element instanceof Collection) {
			return sortedChildren((Collection) element);
		}
		if (element instanceof Object[]) {
			return (Object[]) element;
		}
		return new Object[0];
	}

	protected Object[] sortedChildren(Collection children) {
		Object[] result = children.toArray();
		// Every element must be a UML Class with a non-null name, or the comparator's cast or
		// compareTo throws.
		Arrays.sort(result, new ClassNameComparator(this));
		return result;
	}

	public Object getParent(Object element) {
		return null;
	}

}
