/*
 * Orders Java elements by String.compareTo on their simple names, which makes the order
 * case-sensitive: Zeta sorts before alpha, for example.
 */
package com.obvelin.uml.dialogs;

import java.util.Comparator;

import org.eclipse.jdt.core.IJavaElement;

class JavaElementNameComparator implements Comparator {
	public int compare(Object arg0, Object arg1) {
		IJavaElement element0 = (IJavaElement) arg0;
		IJavaElement element1 = (IJavaElement) arg1;
		return element0.getElementName().compareTo(element1.getElementName());
	}
}
