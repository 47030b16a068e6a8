/*
 * Holds the five assumption arrays of an association. They are built from an AssumptionTable that
 * Association2 attaches. buildArrays merges the table's buckets into the arrays, reusing
 * assumptions that already exist under the same key, and releaseTable detaches the table. Every
 * array stays null until buildArrays runs with a table present.
 */
package com.obvelin.uml.reverse;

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

public class Assumptions extends ReverseEntity implements IAssumptions {

	/**
	 * Source data for buildArrays. While it is null, buildArrays leaves every array unchanged.
	 */
	AssumptionTable table;

	IArgumentAssumption[] arguments;

	ICastAssumption[] casts;

	IFieldNotSetAssumption[] notSetFields;

	IFieldSetAssumption[] setFields;

	IFieldSetNullAssumption[] setNullFields;

	public Assumptions(JBcreReverseManager manager) {
		super(manager);
	}

	public IArgumentAssumption[] getArguments() {
		return this.arguments;
	}

	public ICastAssumption[] getCasts() {
		return this.casts;
	}

	public IFieldNotSetAssumption[] getNotSetFields() {
		return this.notSetFields;
	}

	public IFieldSetAssumption[] getSetFields() {
		return this.setFields;
	}

	public IFieldSetNullAssumption[] getSetNullFields() {
		return this.setNullFields;
	}

	/**
	 * Only the null check runs, so calling this has no effect on the arrays.
	 */
	protected void initialize() {
		if (this.table == null) {
			return;
		}
	}

	/**
	 * Each of the five arrays is rebuilt the same way. Current elements are indexed by getKey in
	 * temp, missing assumptions are added from the table, and temp's values become the new array.
	 * temp is cleared between kinds. Array order follows HashMap value order.
	 */
	protected void buildArrays() {
		if (this.table == null) {
			return;
		}
		Map temp = new HashMap();
		if (this.arguments != null) {
			for (int i = 0; i < this.arguments.length; i++) {
				ArgumentAssumption x = (ArgumentAssumption) this.arguments[i];
				temp.put(x.getKey(), x);
			}
		}
		// Bucket 0 holds argument records, two levels deep: class name, then record key. Only the
		// inner record keys are used to match assumptions.
		Map map = this.table.buckets[0];
		for (Iterator i = map.keySet().iterator(); i.hasNext();) {
			Object k = i.next();
			Map type = (Map) map.get(k);
			for (Iterator j = type.keySet().iterator(); j.hasNext();) {
				k = j.next();
				ArgumentRecord record = (ArgumentRecord) type.get(k);
				ArgumentAssumption assumption = (ArgumentAssumption) temp
						.get(k);
				// A new assumption copies class, called method and method from the record only
				// when created. An existing one keeps those fields.
				if (assumption == null) {
					assumption = new ArgumentAssumption(this.getManager());
					temp.put(k, assumption);
					assumption.calledMethod = record.getCalledMethod();
					assumption.className = record.getClassName();
					assumption.method = record.getMethod();
				}
				// The count is overwritten, not summed. An assumption with callCount 2 whose
				// record now counts 5 ends with 5.
				assumption.callCount = record.getCount();
			}
		}
		// Assumptions that are in the old array but not in the table survive, because temp was
		// seeded from the old array.
		Collection values = temp.values();
		this.arguments = new IArgumentAssumption[values.size()];
		values.toArray(this.arguments);
		temp.clear();
		if (this.casts != null) {
			for (int i = 0; i < this.casts.length; i++) {
				ReverseCastAssumption x = (ReverseCastAssumption) this.casts[i];
				temp.put(x.getKey(), x);
			}
		}
		map = this.table.buckets[1];
		for (Iterator i = map.keySet().iterator(); i.hasNext();) {
			Object k = i.next();
			Map type = (Map) map.get(k);
			for (Iterator j = type.keySet().iterator(); j.hasNext();) {
				k = j.next();
				CastRecord record = (CastRecord) type.get(k);
				ReverseCastAssumption assumption = (ReverseCastAssumption) temp
						.get(k);
				if (assumption == null) {
					assumption = new ReverseCastAssumption(this.getManager());
					temp.put(k, assumption);
					assumption.calledMethod = record.getCalledMethod();
					assumption.className = record.getClassName();
					assumption.method = record.getMethod();
				}
				assumption.callCount = record.getCount();
			}
		}
		values = temp.values();
		this.casts = new ICastAssumption[values.size()];
		values.toArray(this.casts);
		temp.clear();
		if (this.notSetFields != null) {
			for (int i = 0; i < this.notSetFields.length; i++) {
				FieldNotSetAssumption x = (FieldNotSetAssumption) this.notSetFields[i];
				temp.put(x.getKey(), x);
			}
		}
		// Unlike buckets 0 and 1, only the outer keys of bucket 4 are read. Each becomes the
		// method of one FieldNotSetAssumption, the inner maps are ignored and no count is kept.
		map = this.table.buckets[4];
		for (Iterator i = map.keySet().iterator(); i.hasNext();) {
			String k = (String) i.next();
			FieldNotSetAssumption assumption = (FieldNotSetAssumption) temp
					.get(k);
			if (assumption == null) {
				assumption = new FieldNotSetAssumption(this.getManager());
				temp.put(k, assumption);
				assumption.method = k;
			}
		}
		values = temp.values();
		this.notSetFields = new IFieldNotSetAssumption[values.size()];
		values.toArray(this.notSetFields);
		temp.clear();
		if (this.setFields != null) {
			for (int i = 0; i < this.setFields.length; i++) {
				FieldNotSetAssumption x = (FieldNotSetAssumption) this.setFields[i];
				temp.put(x.getKey(), x);
			}
		}
		map = this.table.buckets[3];
		for (Iterator i = map.keySet().iterator(); i.hasNext();) {
			String k = (String) i.next();
			FieldSetAssumption assumption = (FieldSetAssumption) temp.get(k);
			if (assumption == null) {
				assumption = new FieldSetAssumption(this.getManager());
				temp.put(k, assumption);
				assumption.method = k;
			}
		}
		values = temp.values();
		this.setFields = new IFieldSetAssumption[values.size()];
		values.toArray(this.setFields);
		temp.clear();
		if (this.setNullFields != null) {
			for (int i = 0; i < this.setNullFields.length; i++) {
				FieldSetNullAssumption x = (FieldSetNullAssumption) this.setNullFields[i];
				temp.put(x.getKey(), x);
			}
		}
		// Bucket 2 is read the same way. Each outer key becomes the method of a
		// FieldSetNullAssumption.
		map = this.table.buckets[2];
		for (Iterator i = map.keySet().iterator(); i.hasNext();) {
			String k = (String) i.next();
			FieldSetNullAssumption assumption = (FieldSetNullAssumption) temp
					.get(k);
			if (assumption == null) {
				assumption = new FieldSetNullAssumption(this.getManager());
				temp.put(k, assumption);
				assumption.method = k;
			}
		}
		values = temp.values();
		this.setNullFields = new IFieldSetNullAssumption[values.size()];
		values.toArray(this.setNullFields);
	}

	/**
	 * After the table is released, buildArrays returns early, so the arrays built so far stay as
	 * they are.
	 */
	protected void releaseTable() {
		if (this.table == null) {
			return;
		}
		this.table = null;
	}
}
