package com.obvelin.uml.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reference table made of five buckets. Each bucket maps a name to the items
 * registered under it, keyed by their category version.
 */
public class ReferenceTable extends AbstractJreObject {

	/**
	 * Index of the first bucket.
	 */
	public static final int KIND_FIRST = 0;

	/**
	 * Index of the second bucket.
	 */
	public static final int KIND_SECOND = 1;

	/**
	 * Index of the third bucket.
	 */
	public static final int KIND_THIRD = 2;

	/**
	 * Index of the fourth bucket.
	 */
	public static final int KIND_FOURTH = 3;

	/**
	 * Index of the fifth bucket.
	 */
	public static final int KIND_FIFTH = 4;

	/**
	 * Holds reference table buckets.
	 */
	public Map[] buckets = new HashMap[5];

	/**
	 * Inits a new reference table with empty buckets.
	 */
	public ReferenceTable() {
		// All five buckets are created up front, so bucket lookups never meet a null map.
		for (int i = 0; i < buckets.length; i++) {
			buckets[i] = new HashMap();
		}
	}

	/**
	 * Displays dependency buckets.
	 * 
	 * @return the concatenated items held by this object.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();

		// Items are appended without separators, in hash map order.
		for (int i = 0; i < 5; i++) {
			Map values = buckets[i];
			for (Iterator iter = values.keySet().iterator(); iter.hasNext();) {
				String key = (String) iter.next();
				Map moreValues = (Map) values.get(key);
				for (Iterator iterMore = moreValues.values().iterator(); iterMore
						.hasNext();) {
					result.append(iterMore.next());
				}
			}
		}

		return result.toString();
	}

	/**
	 * Adds an element to its bucket, or increments the element already
	 * registered under the same name and category version. Only the first
	 * three kinds are accepted.
	 * 
	 * @param element
	 *            the item to register
	 */
	public void add(NamedVersionedItem element) {
		int kind = element.getKind();
		// Only kinds 0 to 2 are stored; other kinds are ignored without notice, so add never fills
		// the fourth and fifth buckets.
		if (!((kind > 2) || (kind < 0))) {

			String reference = element.getName();

			Map container = buckets[kind];
			Map keyValue = (Map) container.get(reference);

			if (keyValue == null) {
				keyValue = new HashMap();
				container.put(reference, keyValue);
			}
			String subKey = element.getCategoryVersion();

			NamedVersionedItem options = (NamedVersionedItem) keyValue
					.get(subKey);
			// The first item under a name and category version is kept; later equal ones only
			// increment it and are not stored.
			if (options == null) {
				keyValue.put(subKey, element);
			} else {
				options.increment();
			}
		}
	}
}
