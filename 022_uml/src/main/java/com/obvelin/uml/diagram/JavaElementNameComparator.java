/*
 * Orders Java elements by the name ElementFilter gives them, and falls back to the base comparator
 * when the names are equal.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.jdt.core.IJavaElement;

public class JavaElementNameComparator extends BaseComparator {
	public static final long VERSION_ID = 1L;
	public static final JavaElementNameComparator DEFAULT = new JavaElementNameComparator(
			true);
	public static final String ID = Messages.getMessage(252);

	public JavaElementNameComparator() {
	}

	public JavaElementNameComparator(boolean b) {
		super(b);
	}

	/**
	 * Both arguments must be IJavaElement or the casts throw ClassCastException; names compare
	 * with String.compareTo, so uppercase letters sort before lowercase.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		IJavaElement e1 = (IJavaElement) o1;
		IJavaElement e2 = (IJavaElement) o2;
		String n1 = ElementFilter.getElementName(e1);
		String n2 = ElementFilter.getElementName(e2);
		boolean sameName = n1.equals(n2);
		if (sameName) {
			return super.compare(o1, o2);
		}
		return n1.compareTo(n2);
	}

	@Override
	public String getValue() {
		return ID;
	}
}
