package com.obvelin.uml.diagram;

import java.util.Comparator;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Orders Java elements by their names.
 */
public class ElementSorter implements Comparator {

	public static final ElementSorter INSTANCE = new ElementSorter();

	/**
	 * Case-sensitive String.compareTo on the names. Non-IJavaElement arguments throw
	 * ClassCastException.
	 */
	public int compare(Object o1, Object o2) {
		IJavaElement e1 = (IJavaElement) o1;
		IJavaElement e2 = (IJavaElement) o2;
		return ElementFilter.getElementName(e1).compareTo(
				ElementFilter.getElementName(e2));
	}

}
