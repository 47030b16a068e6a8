package com.obvelin.uml.diagram.support;

import java.util.HashMap;
import java.util.Map;

/**
 * This keeps a dependency count for a pair of java project elements.
 */
class DependencyCounter {
	/** the dictionary of counters, keyed by DependencyKey */
	private final Map/* <DependencyKey -> Counter> */counts = new HashMap();

	/**
	 * The counter is created on first use. getCount returns 0 for an unseen key and never fails on
	 * a missing entry.
	 */
	public void increment(DependencyKey key) {
		Counter count = (Counter) counts.get(key);

		if (count == null) {
			count = new Counter();
			counts.put(key, count);
		}

		count.count++;
	}

	public int getCount(DependencyKey key) {
		Counter count = (Counter) counts.get(key);

		if (count == null) {
			return 0;
		}

		return count.count;
	}

	public void clear() {
		counts.clear();
	}
}
