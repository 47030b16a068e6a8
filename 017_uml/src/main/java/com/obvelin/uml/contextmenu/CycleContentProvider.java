package com.obvelin.uml.contextmenu;

import java.util.List;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Provides a content of class cycles.
 */
public final class CycleContentProvider extends
		AbstractHierarchyContentProvider {

	// Constructor

	/**
	 * Creates a new {@link CycleContentProvider} instance.<br>
	 */
	CycleContentProvider() {
		// Only created within this package
	}

	/**
	 * Handles <i>getChildren</i> call to provide child for <i>parentElement</i>
	 * argument.
	 * 
	 * @param parentElement
	 *            a parent element to find children.
	 * @return array of child elements of <i>parentElement</i>.
	 */
	public Object[] getChildren(Object parentElement) {
		// Hierarchy: the input List holds Cycle[] groups, each group holds its cycles, and each
		// cycle holds its elements wrapped in CycleElementWrapper. Anything else has no children.
		if (parentElement instanceof List) {
			return ((List) parentElement).toArray();
		} else if (parentElement instanceof Cycle[]) {
			return (Object[]) parentElement;
		} else if (parentElement instanceof Cycle) {
			IJavaElement[] elements = ((Cycle) parentElement).getElements();
			Object[] result = new Object[elements.length];
			for (int i = 0; i < elements.length; i++) {
				// New wrappers are created on every call.
				result[i] = new CycleElementWrapper(elements[i]);
			}
			return result;
		}
		return new Object[0];
	}

	/**
	 * Handles <i>getParent</i> call for <i>element</i> argument.<br>
	 * This class cannot returns a specified parent element.
	 * 
	 * @param element
	 *            an element.
	 * @return <code>null</code> in any times.
	 */
	public Object getParent(Object element) {
		// Parents are never looked up; always null.
		return null;
	}
}
