/*
 * Tallies reads and writes per string key and picks the key with the highest count on each side.
 * The most-read and most-written keys are cached once computed or set, and setWrittenKey records
 * each key it displaces in previousWriteKeys. The copy constructor fills fresh tables by merging
 * the other tally's counts into them.
 */
package com.obvelin.uml.core;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class TypeTally implements Cloneable {

	public TypeTally() {
		previousWriteKeys = new HashSet();
		readCounts = new Hashtable();
		writeCounts = new Hashtable();
	}

	/**
	 * The tables are copied with new Counter objects, so an increment through one tally does not
	 * show in the other.
	 */
	public TypeTally(TypeTally other) {
		previousWriteKeys = (HashSet) other.previousWriteKeys.clone();
		readCounts = new Hashtable();
		other.mergeReadCounts(readCounts);
		writeCounts = new Hashtable();
		other.mergeWriteCounts(writeCounts);
		readKey = other.readKey;
		writtenKey = other.writtenKey;
	}

	public Object clone() {
		return new TypeTally(this);
	}

	/**
	 * previousWriteKeys is kept; only the counts and the cached keys are cleared.
	 */
	public void reset() {
		readCounts.clear();
		writeCounts.clear();
		readKey = null;
		writtenKey = null;
	}

	/**
	 * True once any write was counted or a written key was set, whatever the reads.
	 */
	public boolean hasAccess() {
		return writtenKey != null || !writeCounts.isEmpty();
	}

	/**
	 * Computed only while no key is cached, so later countRead calls leave a cached answer
	 * unchanged until reset or setReadKey. A count must exceed 0 and a tie goes to the key the
	 * table enumerates first; an empty table yields null.
	 */
	public String getMostReadKey() {
		if (readKey == null) {
			int max = 0;
			for (Enumeration e = readCounts.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				Counter counter = (Counter) readCounts.get(key);
				if (counter.count > max) {
					max = counter.count;
					readKey = key;
				}
			}

		}
		return readKey;
	}

	public void addReadKeys(Set readKeys) {
		for (Enumeration e = readCounts.keys(); e.hasMoreElements(); readKeys.add((String) e.nextElement()))
			;
	}

	/**
	 * Adds this tally's counts into h and creates counters for keys h lacks: {a: 2} merged into
	 * {a: 1, b: 4} gives {a: 3, b: 4}.
	 */
	public void mergeReadCounts(Hashtable h) {
		for (Enumeration e = readCounts.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			Counter reads = (Counter) readCounts.get(key);
			Counter to = (Counter) h.get(key);
			if (to == null) {
				to = new Counter();
				h.put(key, to);
			}
			to.count += reads.count;
		}

	}

	public void countRead(String key) {
		if (key == null)
			return;
		Counter counter = (Counter) readCounts.get(key);
		if (counter == null) {
			counter = new Counter();
			readCounts.put(key, counter);
		}
		counter.count++;
	}

	/**
	 * Null keys and CollectionMethodRegistry.EXCLUDED_KEY are not counted.
	 */
	public void countWrite(String key) {
		if (key == null) {
			return;
		} else {
			if (key.equals(CollectionMethodRegistry.EXCLUDED_KEY))
				return;
			Counter counter = (Counter) writeCounts.get(key);
			if (counter == null) {
				counter = new Counter();
				writeCounts.put(key, counter);
			}
			counter.count++;
			return;
		}
	}

	public void addWriteKeys(Set writeKeys) {
		for (Enumeration e = writeCounts.keys(); e.hasMoreElements(); writeKeys
				.add((String) e.nextElement()))
			;
	}

	public void mergeWriteCounts(Hashtable h) {
		for (Enumeration e = writeCounts.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			Counter writes = (Counter) writeCounts.get(key);
			Counter to = (Counter) h.get(key);
			if (to == null) {
				to = new Counter();
				h.put(key, to);
			}
			to.count += writes.count;
		}

	}

	/**
	 * Same caching and tie rules as getMostReadKey, applied to the write counts.
	 */
	public String getMostWrittenKey() {
		if (writtenKey == null) {
			int max = 0;
			for (Enumeration e = writeCounts.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				Counter counter = (Counter) writeCounts.get(key);
				if (counter.count > max) {
					max = counter.count;
					writtenKey = key;
				}
			}
		} else {
			previousWriteKeys.isEmpty();
		}
		return writtenKey;
	}

	/**
	 * s must not be null. The displaced key moves into previousWriteKeys and the new one leaves
	 * it, so after each call the set lacks the current key: setting a, then b, then a leaves {b}.
	 */
	public void setWrittenKey(String s) {
		if (s.equals(CollectionMethodRegistry.EXCLUDED_KEY))
			return;
		if (s.equals(writtenKey))
			return;
		if (writtenKey != null)
			previousWriteKeys.add(writtenKey);
		writtenKey = s;
		previousWriteKeys.remove(s);
	}

	public void setReadKey(String s) {
		readKey = s;
	}

	private String readKey;
	private String writtenKey;
	public HashSet previousWriteKeys;
	public Hashtable readCounts;
	public Hashtable writeCounts;
}
