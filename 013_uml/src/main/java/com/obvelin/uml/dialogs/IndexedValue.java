/*
 * Mutable pair of an int index and an arbitrary value. Both fields are protected and have setters,
 * so either can be changed after construction.
 */
package com.obvelin.uml.dialogs;

/**
 * 值和索引对
 * 
 * 
 */
public class IndexedValue {

	protected int index;
	protected Object value;

	public IndexedValue(int anIndex, Object anObject) {
		index = anIndex;
		value = anObject;
	}

	public Object getValue() {
		return value;
	}

	public int getIndex() {
		return index;
	}

	public void setValue(Object anObject) {
		value = anObject;
	}

	public void setIndex(int anInt) {
		index = anInt;
	}

}
