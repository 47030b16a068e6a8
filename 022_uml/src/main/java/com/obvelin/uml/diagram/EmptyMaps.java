package com.obvelin.uml.diagram;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Maps for callers that record entries only on request.
 */
public class EmptyMaps {

	/**
	 * A map that stays empty: put discards the entry and returns null, so code that records into
	 * it runs unchanged and records nothing.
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
