/*
 * Orders Java elements by the name JavaModelHelper.getElementName returns, using case-sensitive
 * String.compareTo, and hands equal names to BaseComparator's compare.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.common.jdt.JavaModelHelper;

import org.eclipse.jdt.core.IJavaElement;

public class JavaElementNameSorter extends BaseComparator {
	static final long serialVersionUID = 1L;
	public static final JavaElementNameSorter INSTANCE = new JavaElementNameSorter(true);
	public static final String NAME = Messages.getString(252);

	public JavaElementNameSorter(boolean keepSorter) {
		super(keepSorter);
	}

	public JavaElementNameSorter() {
	}

	@Override
	public int compare(Object e1, Object e2) {
		// Both arguments must be IJavaElement; no type check precedes the cast, so any other type
		// throws ClassCastException.
		IJavaElement p1 = (IJavaElement) e1;
		IJavaElement p2 = (IJavaElement) e2;
		String n1 = JavaModelHelper.getElementName(p1);
		String n2 = JavaModelHelper.getElementName(p2);
		// equals is called on the first name, so that name must not be null.
		if (n1.equals(n2)) {
			return super.compare(e1, e2);
		}
		return n1.compareTo(n2);
	}

	@Override
	public String getValue() {
		return NAME;
	}

}
