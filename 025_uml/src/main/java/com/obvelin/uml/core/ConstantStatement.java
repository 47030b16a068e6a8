/*
 * Holds a constant value for a statement and derives a type signature from it, unless one was set
 * explicitly. It renders the value as source-like text, quoting strings and showing char-typed
 * numbers as characters.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IConstantValue;

public class ConstantStatement extends AbstractValue implements
		IConstantValue {

	public Object value;

	public ConstantStatement(int sourceStart, int sourceEnd, Object value) {

		super();
		this.value = value;
		setLocation(sourceStart);
		setLineNo(sourceEnd);
	}

	public Object getValue() {
		return value;
	}

	public String typeSignature;

	public void setTypeSignature(String typeSignature) {
		this.typeSignature = typeSignature;
	}

	public int getStatementType() {
		return 1;
	}

	public boolean isEmpty() {
		if (value == null)
			return true;
		return false;
	}

	public String getTypeSignature() {
		if (typeSignature != null)
			return typeSignature;
		if (value == null)
			return "Ljava.lang.Object;";
		String javaName = value.getClass().getName();
		// The row whose first column equals the value's runtime class name supplies the signature
		// from its third column. With no such row, L plus the class name plus ; is returned.
		for (int i = 0; i < PrimitiveTable.length; i++) {
			if (PrimitiveTable[i][0].equals(javaName))
				return PrimitiveTable[i][2];
		}
		return "L" + javaName + ";";
	}

	@Override
	public String toString() {
		if (value instanceof String)
			return "\"" + value + "\"";
		// A char-typed constant held in a numeric box prints as a character: an Integer 65 with
		// signature C prints 'A'.
		if (getTypeSignature().equals("C")) {
			if (value instanceof Byte) {
				Byte c = (Byte) value;
				return "'" + new Character((char) c.intValue()) + "'";
			}
			if (value instanceof Short) {
				Short c = (Short) value;
				return "'" + new Character((char) c.intValue()) + "'";
			}
			if (value instanceof Integer) {
				Integer c = (Integer) value;
				return "'" + new Character((char) c.intValue()) + "'";
			}
			if (value instanceof Character) {
				Character c = (Character) value;
				return "'" + c.charValue() + "'";
			}
		}
		return String.valueOf(value);
	}
}
