/*
 * Compares strings ignoring case and remembers the first argument of the latest compare that found
 * them equal, for getMatch to report.
 */
package com.obvelin.uml.database;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator {

	private String match;

	public int compare(Object o1, Object o2) {
		int result = ((String) o1).compareToIgnoreCase((String) o2);
		if (result == 0) {
			match = (String) o1;
		}
		return result;
	}

	/** Returns the string where match occurred */
	public String getMatch() {
		return match;
	}
}
