/*
 * Keeps eight independent sets of keys, one per kind of assumption (argument, cast, field
 * set-null, field set, field not-set, receiver, invoke, type). Each kind offers add, contains and
 * iterate. Storage is allocated lazily, so a kind that never receives a key costs no set.
 */
package com.obvelin.uml.reverse;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class AssumptionKeySets {

	/**
	 * Every collection starts as the shared immutable Collections.EMPTY_LIST. This lets contains
	 * and iterate work on an unused kind without allocating anything, and they return false or an
	 * empty iterator.
	 */
	protected Collection argumentKeys = Collections.EMPTY_LIST;

	protected Collection castKeys = Collections.EMPTY_LIST;

	protected Collection fieldSetNullKeys = Collections.EMPTY_LIST;

	protected Collection fieldSetKeys = Collections.EMPTY_LIST;

	protected Collection fieldNotSetKeys = Collections.EMPTY_LIST;

	protected Collection receiverKeys = Collections.EMPTY_LIST;

	protected Collection invokeKeys = Collections.EMPTY_LIST;

	protected Collection typeKeys = Collections.EMPTY_LIST;

	/**
	 * The identity check against EMPTY_LIST detects the untouched state and swaps in a HashSet.
	 * Adding directly to the shared empty list would throw UnsupportedOperationException.
	 * Duplicate keys are kept once.
	 */
	public void addArgumentKey(Object key) {
		if (this.argumentKeys == Collections.EMPTY_LIST) {
			this.argumentKeys = new HashSet();
		}
		this.argumentKeys.add(key);
	}

	public boolean containsArgumentKey(Object key) {
		return this.argumentKeys.contains(key);
	}

	/**
	 * Once the set is filled, iteration follows HashSet order, not insertion order.
	 */
	public Iterator iterateArgumentKeys() {
		return this.argumentKeys.iterator();
	}

	public void addCastKey(Object key) {
		if (this.castKeys == Collections.EMPTY_LIST) {
			this.castKeys = new HashSet();
		}
		this.castKeys.add(key);
	}

	public Iterator iterateCastKeys() {
		return this.castKeys.iterator();
	}

	public boolean containsCastKey(Object key) {
		return this.castKeys.contains(key);
	}

	public void addFieldSetNullKey(Object key) {
		if (this.fieldSetNullKeys == Collections.EMPTY_LIST) {
			this.fieldSetNullKeys = new HashSet();
		}
		this.fieldSetNullKeys.add(key);
	}

	public boolean containsFieldSetNullKey(Object key) {
		return this.fieldSetNullKeys.contains(key);
	}

	public Iterator iterateFieldSetNullKeys() {
		return this.fieldSetNullKeys.iterator();
	}

	public void addFieldSetKey(Object key) {
		if (this.fieldSetKeys == Collections.EMPTY_LIST) {
			this.fieldSetKeys = new HashSet();
		}
		this.fieldSetKeys.add(key);
	}

	public boolean containsFieldSetKey(Object key) {
		return this.fieldSetKeys.contains(key);
	}

	public Iterator iterateFieldSetKeys() {
		return this.fieldSetKeys.iterator();
	}

	public void addFieldNotSetKey(Object key) {
		if (this.fieldNotSetKeys == Collections.EMPTY_LIST) {
			this.fieldNotSetKeys = new HashSet();
		}
		this.fieldNotSetKeys.add(key);
	}

	public boolean containsFieldNotSetKey(Object key) {
		return this.fieldNotSetKeys.contains(key);
	}

	public Iterator iterateFieldNotSetKeys() {
		return this.fieldNotSetKeys.iterator();
	}

	public void addReceiverKey(Object key) {
		if (this.receiverKeys == Collections.EMPTY_LIST) {
			this.receiverKeys = new HashSet();
		}
		this.receiverKeys.add(key);
	}

	public boolean containsReceiverKey(Object key) {
		return this.receiverKeys.contains(key);
	}

	public Iterator iterateReceiverKeys() {
		return this.receiverKeys.iterator();
	}

	/**
	 * Invoke keys follow the same lazy pattern. The first add allocates the set and later adds
	 * reuse it.
	 */
	public void addInvokeKey(Object key) {
		if (this.invokeKeys == Collections.EMPTY_LIST) {
			this.invokeKeys = new HashSet();
		}
		this.invokeKeys.add(key);
	}

	public boolean containsInvokeKey(Object key) {
		return this.invokeKeys.contains(key);
	}

	public Iterator iterateInvokeKeys() {
		return this.invokeKeys.iterator();
	}

	public void addTypeKey(Object key) {
		if (this.typeKeys == Collections.EMPTY_LIST) {
			this.typeKeys = new HashSet();
		}
		this.typeKeys.add(key);
	}

	public boolean containsTypeKey(Object key) {
		return this.typeKeys.contains(key);
	}

	/**
	 * Type keys have no bucket in AssumptionTable, so they exist only in this set.
	 */
	public Iterator iterateTypeKeys() {
		return this.typeKeys.iterator();
	}
}
