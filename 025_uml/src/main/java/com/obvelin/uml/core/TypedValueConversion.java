/*
 * Expression node for a value converted to a type named by a signature string, with source
 * location and line number. It equals any IValueConversion with an equal signature and value,
 * where null matches only null.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IValue;
import com.obvelin.uml.common.jre.statement.IValueConversion;

public class TypedValueConversion extends AbstractValue implements
		IValueConversion {

	public IValue value;

	public String typeSignature;

	public TypedValueConversion(int location, int lineNo, IValue value,
			String typeSignature) {
		this.value = value;
		this.typeSignature = typeSignature;
		this.setLocation(location);
		this.setLineNo(lineNo);
	}

	/**
	 * Creates a new instance of TypedValueConversion.
	 */
	public TypedValueConversion() {
		super();
	}

	public IValue getValue() {
		return value;
	}

	public String getTypeSignature() {
		return typeSignature;
	}

	public int getStatementType() {
		return 17;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof IValueConversion)) {
			return false;
		}
		IValueConversion other = (IValueConversion) o;
		return ((typeSignature == null) ? other.getTypeSignature() == null
				: typeSignature.equals(other.getTypeSignature()))
				&& ((value == null) ? other.getValue() == null : value
						.equals(other.getValue()));
	}

	@Override
	public int hashCode() {
		int result = (typeSignature == null) ? 0 : typeSignature.hashCode();
		// Uses the same fields as equals: the signature hash times 31 plus the value hash, with 0
		// for null.
		return 31 * result + ((value == null) ? 0 : value.hashCode());
	}

	public boolean isEmpty() {
		// Empty only when there is no signature and the value is absent or itself empty.
		return typeSignature == null && (value == null || value.isEmpty());
	}

	@Override
	public String toString() {
		// Renders cast form: signature "T" with a value printing "x" gives "(T)x", and a null
		// signature prints as "(null)x".
		StringBuffer buf = new StringBuffer("(");
		buf.append(typeSignature).append(")");
		buf.append(value);
		return buf.toString();
	}
}
