/*
 * Orders UML classes by name for ClassContentProvider's sort. String.compareTo is case-sensitive,
 * so "Zeta" sorts before "alpha".
 */
package com.obvelin.uml.dialogs;

import java.util.Comparator;

class ClassNameComparator implements Comparator {

	/**
	 * 
	 * @param owner
	 *            ClassContentProvider
	 */
	ClassNameComparator(final ClassContentProvider owner) {
		super();

		this.owner = owner;
	}

	public int compare(Object o1, Object o2) {
		org.eclipse.uml2.uml.Class c1 = (org.eclipse.uml2.uml.Class) o1;
		org.eclipse.uml2.uml.Class c2 = (org.eclipse.uml2.uml.Class) o2;

		return c1.getName().compareTo(c2.getName());
	}

	final ClassContentProvider owner;
}
