/*
 * Orders IJavaElements by JavaModelHelper.getElementName using String.compareTo, so the order is
 * case-sensitive and lexicographic. The stateless INSTANCE can be shared.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.JavaModelHelper;
import java.util.Comparator;

import org.eclipse.jdt.core.IJavaElement;

/**
 * Orders Java elements by their names.
 */
public class ElementSorter implements Comparator {

	public static final ElementSorter INSTANCE = new ElementSorter();

	public int compare(Object o1, Object o2) {
		// Anything that is not an IJavaElement throws ClassCastException.
		IJavaElement e1 = (IJavaElement) o1;
		IJavaElement e2 = (IJavaElement) o2;
		return JavaModelHelper.getElementName(e1).compareTo(
				JavaModelHelper.getElementName(e2));
	}

}
