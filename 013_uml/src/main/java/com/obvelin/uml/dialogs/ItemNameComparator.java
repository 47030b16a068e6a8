/*
 * Orders element kinds by their names using case-sensitive String.compareTo. createListsSection
 * uses it both to sort and to binary-search.
 */
package com.obvelin.uml.dialogs;

import java.util.Comparator;

class ItemNameComparator implements Comparator {
	final ClassifierPropertiesDialog owner;

	ItemNameComparator(ClassifierPropertiesDialog owner) {
		this.owner = owner;
	}

	public int compare(Object o1, Object o2) {
		ElementKind elementKind1 = (ElementKind) o1;
		ElementKind elementKind2 = (ElementKind) o2;

		return elementKind1.getName()
				.compareTo(elementKind2.getName());
	}
}
