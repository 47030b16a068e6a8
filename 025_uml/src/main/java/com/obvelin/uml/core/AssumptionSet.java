/*
 * Merges previously held assumptions with the buckets of a ReferenceTable into five arrays of
 * assumption elements: argument, cast, field-not-set, field-set and field-set-null. Nothing
 * happens until classModel is assigned. build then rebuilds each array in turn from one reused
 * HashMap: the existing elements go in first, then bucket entries are added or update them.
 * Buckets 0 and 1 hold nested maps of count-carrying records. Buckets 4, 3 and 2 contribute only
 * their keys. dispose drops the model reference, so later build and prepare calls return without
 * doing anything.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.IArgumentAssumption;
import com.obvelin.uml.common.jre.IAssumptions;
import com.obvelin.uml.common.jre.ICastAssumption;
import com.obvelin.uml.common.jre.IFieldNotSetAssumption;
import com.obvelin.uml.common.jre.IFieldSetAssumption;
import com.obvelin.uml.common.jre.IFieldSetNullAssumption;
import com.obvelin.uml.common.jre.JBcreReverseManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AssumptionSet extends AbstractReversedObject implements
		IAssumptions {

	public IArgumentAssumption[] arguments;

	public ICastAssumption[] casts;

	public IFieldNotSetAssumption[] notSetFields;

	public IFieldSetAssumption[] setFields;

	public IFieldSetNullAssumption[] setNullFields;

	/**
	 * Source of the buckets read by build; while it is null, prepare, build and dispose all return
	 * at once and the arrays are left as they are.
	 */
	public ReferenceTable classModel;

	public AssumptionSet(JBcreReverseManager reverseManager) {
		super(reverseManager);
	}

	public IArgumentAssumption[] getArguments() {
		return arguments;
	}

	/**
	 * @return Returns the casts.
	 */
	public ICastAssumption[] getCasts() {
		return casts;
	}

	public IFieldNotSetAssumption[] getNotSetFields() {
		return notSetFields;
	}

	/**
	 * @return Returns the setFields.
	 */
	public IFieldSetAssumption[] getSetFields() {
		return setFields;
	}

	/**
	 * @return Returns the setNullFields.
	 */
	public IFieldSetNullAssumption[] getSetNullFields() {
		return setNullFields;
	}

	public void prepare() {
		if (classModel == null)
			return;
	}

	/**
	 * Every element already in an array must be of the concrete class it is cast to below
	 * (ArgumentAssumption, CastAssumption and so on), or a ClassCastException is thrown. After a
	 * run with a model set, each array is non-null but may be empty, and its order follows HashMap
	 * iteration rather than the earlier array or bucket order.
	 */
	public void build() {
		if (classModel == null)
			return;
		// One map is reused for all five kinds and cleared after each array is rebuilt. Seeded
		// elements are put in first, so a bucket entry with the same key reuses them instead of
		// creating a duplicate.
		HashMap map = new HashMap();
		if (arguments != null) {
			for (int i = 0; i < arguments.length; i++) {
				ArgumentAssumption element = (ArgumentAssumption) arguments[i];
				map.put(element.getKey(), element);
			}
		}
		// Buckets 0 and 1 nest two levels deep, and only the inner key is the merge key. The count is
		// overwritten on every visit, even for seeded elements, so the last record visited for a
		// key wins.
		Map items = classModel.buckets[0];
		for (Iterator iterator = items.keySet().iterator(); iterator.hasNext();) {
			String key1 = (String) iterator.next();
			Map m = (Map) items.get(key1);
			for (Iterator iterator2 = m.keySet().iterator(); iterator2
					.hasNext();) {
				String key2 = (String) iterator2.next();
				FieldAccessRecord record = (FieldAccessRecord) m.get(key2);
				ArgumentAssumption element = (ArgumentAssumption) map.get(key2);
				if (element == null) {
					element = new ArgumentAssumption(getReverseManager());
					map.put(key2, element);
					element.className = record.getName();
					element.calledMethod = record.getCategory();
					element.method = record.getVersion();
				}
				element.callCount = record.getCount();
			}
		}
		Collection vector = map.values();
		arguments = new IArgumentAssumption[vector.size()];
		vector.toArray(arguments);
		map.clear();

		if (casts != null) {
			for (int i = 0; i < casts.length; i++) {
				CastAssumption element = (CastAssumption) casts[i];
				map.put(element.getKey(), element);
			}
		}
		// Same two-level merge as for the arguments, with ReturnCastProblem records filling
		// CastAssumption elements and overwriting their callCount.
		items = classModel.buckets[1];
		for (Iterator iterator = items.keySet().iterator(); iterator.hasNext();) {
			String key1 = (String) iterator.next();
			Map m = (Map) items.get(key1);
			for (Iterator iterator2 = m.keySet().iterator(); iterator2
					.hasNext();) {
				String key2 = (String) iterator2.next();
				ReturnCastProblem record = (ReturnCastProblem) m.get(key2);
				CastAssumption element = (CastAssumption) map.get(key2);
				if (element == null) {
					element = new CastAssumption(getReverseManager());
					map.put(key2, element);
					element.className = record.getName();
					element.calledMethod = record.getCategory();
					element.method = record.getVersion();
				}
				element.callCount = record.getCount();
			}
		}
		vector = map.values();
		casts = new ICastAssumption[vector.size()];
		vector.toArray(casts);
		map.clear();

		if (notSetFields != null) {
			for (int i = 0; i < notSetFields.length; i++) {
				FieldUnsetAssumption element = (FieldUnsetAssumption) notSetFields[i];
				map.put(element.getMethod(), element);
			}
		}
		// Buckets 4, 3 and 2 are read as flat maps whose values are ignored. Each key becomes the
		// method of a new element unless an element with that method was seeded, and seeded
		// elements are left unchanged.
		items = classModel.buckets[4];
		for (Iterator iterator = items.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			FieldUnsetAssumption record = (FieldUnsetAssumption) map.get(key);
			if (record == null) {
				FieldUnsetAssumption element = new FieldUnsetAssumption(
						getReverseManager());
				map.put(key, element);
				element.method = key;
			}
		}
		vector = map.values();
		notSetFields = new IFieldNotSetAssumption[vector.size()];
		vector.toArray(notSetFields);
		map.clear();

		if (setFields != null) {
			for (int i = 0; i < setFields.length; i++) {
				FieldSetAssumption element = (FieldSetAssumption) setFields[i];
				map.put(element.getMethod(), element);
			}
		}
		// Bucket 3 feeds setFields and bucket 2 feeds setNullFields, so bucket numbers do not
		// follow the order of the arrays.
		items = classModel.buckets[3];
		for (Iterator iterator = items.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			FieldSetAssumption record = (FieldSetAssumption) map.get(key);
			if (record == null) {
				FieldSetAssumption element = new FieldSetAssumption(getReverseManager());
				map.put(key, element);
				element.method = key;
			}
		}
		vector = map.values();
		setFields = new IFieldSetAssumption[vector.size()];
		vector.toArray(setFields);
		map.clear();

		if (setNullFields != null) {
			for (int i = 0; i < setNullFields.length; i++) {
				FieldSetNullAssumption element = (FieldSetNullAssumption) setNullFields[i];
				map.put(element.getMethod(), element);
			}
		}
		items = classModel.buckets[2];
		for (Iterator iterator = items.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			FieldSetNullAssumption record = (FieldSetNullAssumption) map
					.get(key);
			if (record == null) {
				FieldSetNullAssumption element = new FieldSetNullAssumption(
						getReverseManager());
				map.put(key, element);
				element.method = key;
			}
		}
		vector = map.values();
		setNullFields = new IFieldSetNullAssumption[vector.size()];
		vector.toArray(setNullFields);
	}

	/**
	 * Only the model reference is dropped; the built arrays stay readable afterwards.
	 */
	public void dispose() {
		if (classModel == null)
			return;
		classModel = null;
	}

	

	
}
