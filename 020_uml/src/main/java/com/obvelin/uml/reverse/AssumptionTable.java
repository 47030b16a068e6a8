/*
 * Groups assumption records by kind and then by class name, with the inner map keyed by record
 * key. Repeated records are merged into a count on the first record.
 */
package com.obvelin.uml.reverse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AssumptionTable extends AbstractItem {

	public static final int ARGUMENT = 0;

	public static final int CAST = 1;

	public static final int FIELD_SET_NULL = 2;

	public static final int FIELD_SET = 3;

	public static final int FIELD_NOT_SET = 4;

	/**
	 * Index 0 to 4 matches the kind constants. Each slot maps class name to a map of record key to
	 * AssumptionRecord.
	 */
	public Map[] buckets = new HashMap[5];

	public AssumptionTable() {
		for (int i = 0; i < buckets.length; i++) {
			buckets[i] = new HashMap();
		}
	}

	/**
	 * Outer keys are cast to String. Records are appended one after another with no separator, in
	 * hash-map order.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		for (int t = 0; t < 5; t++) {
			Map type = this.buckets[t];
			Iterator i = type.keySet().iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				Map bucket = (Map) type.get(key);
				Iterator j = bucket.values().iterator();
				while (j.hasNext()) {
					Object x = j.next();
					buffer.append(x);
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * A record whose kind is 3, 4 or outside 0 to 4 is ignored. This method therefore never fills
	 * the FIELD_SET or FIELD_NOT_SET buckets.
	 */
	public void addRecord(AssumptionRecord record) {
		int index = record.getKind();
		// only argument, cast and set-null records are stored here
		if (index > 2 || index < 0) {
			return;
		}
		String className = record.getClassName();
		Map type = this.buckets[index];
		Map bucket = (Map) type.get(className);
		if (bucket == null) {
			bucket = new HashMap();
			type.put(className, bucket);
		}
		String key = record.getKey();
		AssumptionRecord old = (AssumptionRecord) bucket.get(key);
		// For a repeated key, the first stored record stays and its count is incremented. The
		// later record object is discarded, so two identical records give one entry with its count
		// raised once.
		if (old == null) {
			bucket.put(key, record);
		} else {
			old.incrementCount();
		}
	}
}
