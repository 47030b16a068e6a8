/*
 * Supplies a comparator ordering strings ascending by String.compareTo; elements must be Strings.
 */
package com.obvelin.uml.editing;

import java.util.Comparator;

public final class NaturalStringSorter extends StringSorter {

	public Comparator getComparator() {
		return new Comparator() {

			public int compare(Object arg0, Object arg1) {
				return ((String) arg0).compareTo((String) arg1);
			}
		};
	}

}
