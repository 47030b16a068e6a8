/*
 * Orders EMF named elements by getName() with case-sensitive String.compareTo, and hands equal
 * names to BaseComparator's compare.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.BaseComparator;

import org.eclipse.emf.ecore.ENamedElement;

public class NamedElementSorter extends BaseComparator {
	static final long serialVersionUID = 1L;
	public static final NamedElementSorter INSTANCE = new NamedElementSorter(true);
	public static final String NAME = Messages.getString(252);

	public NamedElementSorter(boolean keepSorter) {
		super(keepSorter);
	}

	public NamedElementSorter() {
	}

	@Override
	public int compare(Object e1, Object e2) {
		// Both arguments must be ENamedElement and the first must have a non-null name, because
		// the cast and the equals call have no guard.
		ENamedElement p1 = (ENamedElement) e1;
		ENamedElement p2 = (ENamedElement) e2;
		String n1 = p1.getName();
		String n2 = p2.getName();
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
