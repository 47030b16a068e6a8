/*
 * Models reading one element of an array. The array and index values are set after construction,
 * and toString shows them as container[index].
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IArrayElement;
import com.obvelin.uml.common.jre.statement.IValue;

/**
 * One element of an array, <code>container[index]</code>; its signature is
 * the element type.
 */
public class ArrayAccess extends ArrayValue implements IArrayElement {

	public IValue container;

	public IValue index;

	public ArrayAccess(int location, int lineNo, String signature) {
		super(location, lineNo, signature);
	}

	public IValue getContainer() {
		return container;
	}

	/**
	 * The array and index stay null until their setters run, and toString then prints
	 * "null[null]".
	 */
	public void setArray(IValue container) {
		this.container = container;
	}

	public IValue getIndexContainer() {
		return index;
	}

	public void setIndex(IValue index) {
		this.index = index;
	}

	public int getStatementType() {
		return ARRAY_ELEMENT;
	}

	public String toString() {
		return container + "[" + index + "]";
	}
}
