package com.obvelin.uml.diagram;

import java.util.Comparator;

/**
 * This <code>Comparator</code> can be used to sort strings (i.e. class or
 * interface names) according to the following criteria:
 * <p>
 * Strings starting with a character that is not changed by lower-casing come
 * after all other strings.
 * <p>
 * Otherwise the strings are compared lexicographically ignoring case.
 * <p>
 * In case two strings differ only in case, a case-sensitive comparison is
 * performed.
 */
public class SortComparator implements Comparator {

	/**
	 * Create a new SortComparator
	 */
	private SortComparator() {
		// empty
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object,
	 *      java.lang.Object)
	 */
	public int compare(Object first, Object second) {

		String str1 = (String) first;
		String str2 = (String) second;

		// first character
		char ch1 = str1.charAt(0);
		// Both strings must be non-null and non-empty; charAt(0) throws on an empty string.
		char ch2 = str2.charAt(0);

		// Digits, '_' and lowercase letters all count as unchanged by lower-casing. So "Foo" sorts
		// before "bar", and "_x" sorts after "Foo".
		if (isLowerCase(ch1) && !isLowerCase(ch2))
			return 1;
		if (isLowerCase(ch2) && !isLowerCase(ch1))
			return -1;

		int result = str1.compareToIgnoreCase(str2);
		// Breaks ties between case variants: "ABC" sorts before "abc".
		if (result == 0)
			result = str1.compareTo(str2);

		return result;
	}

	/**
	 * Checks whether the given character equals its lower case form
	 * 
	 * @param ch
	 *            - the charcater to check
	 * @return true if the character is unchanged by lower-casing
	 */
	private boolean isLowerCase(char ch) {
		if (Character.toLowerCase(ch) == ch)
			return true;
		return false;
	}

	/**
	 * Creates a new SortComparator; the argument is not used.
	 */
	public SortComparator(SortComparator other) {
		this();
	}

}
