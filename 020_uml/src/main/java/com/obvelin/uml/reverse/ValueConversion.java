/*
 * A value converted to a target type signature, of statement type 17, holding the wrapped value
 * and the signature it is converted to.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.jre.statement.IValue;
import com.obvelin.uml.common.jre.statement.IValueConversion;

public class ValueConversion extends AbstractValue implements IValueConversion {
	IValue value;

	String typeSignature;

	public ValueConversion(int location, int line, IValue value, String typeSignature) {
		this.value = value;
		this.typeSignature = typeSignature;
		setLocation(location);
		setLineNo(line);
	}

	/**
	 * Leaves both the value and the signature null, which isEmpty reports as empty.
	 */
	public ValueConversion() {
	}

	public IValue getValue() {
		return this.value;
	}

	public String getTypeSignature() {
		return this.typeSignature;
	}

	public int getStatementType() {
		return 17;
	}

	/**
	 * Equal to any IValueConversion with the same signature and an equal wrapped value, each
	 * compared null-safely; location and line are ignored.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof IValueConversion))
			return false;
		IValueConversion ivc = (IValueConversion) o;
		if (((this.typeSignature == null) ? ivc.getTypeSignature() == null
				: this.typeSignature.equals(ivc.getTypeSignature()))
				&& ((this.value == null) ? ivc.getValue() == null
						: this.value.equals(ivc.getValue()))) {
			return true;
		}
		return false;
	}

	/**
	 * Empty only with no target signature and a null or empty wrapped value.
	 */
	public boolean isEmpty() {
		if ((this.typeSignature == null) && ((this.value == null) || this.value.isEmpty())) {
			return true;
		}
		return false;
	}

	/**
	 * Prints the signature in parentheses before the value; for example, signature "I" and a value
	 * printing x give (I)x.
	 */
	public String toString() {
		return new StringBuilder("(").append(this.typeSignature).append(")")
				.append(this.value).toString();
	}
}
