/*
 * Represents an array creation expression and prints it as Java-like source text. toString drops
 * the leading dimension characters of typeSignature and turns the type code into a keyword or a
 * reference name. It then adds one bracket pair per dimension, with the size where one is known.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.INewArrayValue;
import com.obvelin.uml.common.jre.statement.IValue;

public class ArrayCreationValue extends ArrayValue implements INewArrayValue {

	public ArrayCreationValue(int dimension, int elementCount, String type) {
		super(dimension, elementCount, type);
	}

	public ArrayCreationValue(String type, IValue[] sizes) {
		super(type, sizes);
	}

	public int getStatementType() {
		return 26;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("new ");
		String sub = typeSignature.substring(dimension);
		char c = sub.charAt(0);
		switch (c) {
		case 'Z':
			buf.append("boolean");
			break;
		case 'I':
			buf.append("int");
			break;
		case 'J':
			buf.append("long");
			break;
		case 'S':
			buf.append("short");
			break;
		case 'B':
			buf.append("byte");
			break;
		case 'C':
			buf.append("char");
			break;
		case 'F':
			buf.append("float");
			break;
		case 'D':
			buf.append("double");
			break;
		// Falls through to default, so a reference type also loses its trailing semicolon:
		// Ljava/lang/String; becomes java/lang/String.
		case 'L':
			sub = sub.substring(1);
		default:
			if (sub.endsWith(";")) {
				sub = sub.substring(0, sub.length() - 1);
			}
			buf.append(sub);
		}
		for (int i = 0; i < dimension; i++) {
			buf.append("[");
			// sizes may be null or shorter than dimension, and those brackets stay empty, as in
			// new int[3][].
			if (this.sizes != null && i < this.sizes.length && this.sizes[i] != null) {
				buf.append(this.sizes[i].toString());
			}
			buf.append("]");
		}
		return buf.toString();
	}
}
