package com.obvelin.uml.diagram;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Maps for callers that record into a map only when asked to.
 */
public class EmptyMaps {

	/**
	 * Stays empty: a put is dropped, so whatever is recorded in it is never found again.
	 */
	public static final Map EMPTY = new AbstractMap() {
		public Set entrySet() {
			return Collections.EMPTY_SET;
		}

		public Object put(Object key, Object value) {
			return null;
		}
	};
}
