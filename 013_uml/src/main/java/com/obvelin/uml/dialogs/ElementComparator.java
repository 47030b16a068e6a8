package com.obvelin.uml.dialogs;

import java.util.Comparator;

class ElementComparator implements Comparator {

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		String element1 = (String) o1;
		String element2 = (String) o2;

		// Both strings must be non-empty.
		char first1 = element1.charAt(0);
		char first2 = element2.charAt(0);
		if (isLowerCase(first1) && !isLowerCase(first2)) {
			return 1;
		}
		if (isLowerCase(first2) && !isLowerCase(first1)) {
			return -1;
		}
		//  above code sorts by case (lower > upper), below sorts ignoring case, then by case
		int res = element1.compareToIgnoreCase(element2);
		if (res == 0) {
			res = element1.compareTo(element2);
		}
		return res;
	}

	private boolean isLowerCase(char c) {
		// Digits and symbols count as lower case here, so they sort after upper-case initials.
		return Character.toLowerCase(c) == c;
	}
}
