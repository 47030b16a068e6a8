/*
 * Models an array creation value: the signature fixes the dimension count, optional size values
 * describe each dimension, and indexing yields an ArrayAccess whose signature is this signature
 * with leading characters cut off.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IArrayValue;
import com.obvelin.uml.common.jre.statement.IValue;

import org.eclipse.jdt.core.Signature;

public class ArrayValue extends AbstractValue implements IArrayValue {
	public String typeSignature;
	public int dimension;
	public IValue[] sizes;

	public ArrayValue(int line, int offset, String signature) {
		setSignature(signature);
		setLocation(line);
		setLineNo(offset);
	}

	public ArrayValue(String signature, IValue[] sizes) {
		setSignature(signature);
		this.sizes = sizes;
	}

	/**
	 * Counts the leading '[' characters, so "[[I" gives dimension 2 and a signature without '['
	 * gives 0.
	 */
	public void setSignature(String signature) {
		int dims = 0;
		while (signature.charAt(dims) == '[')
			dims++;
		this.dimension = dims;
		this.typeSignature = signature;
	}

	public int getDimension() {
		return dimension;
	}

	/**
	 * One more character is cut than the index value's own array count, so an index of signature
	 * "I" applied to "[[I" yields an access of signature "[I".
	 */
	public IValue getValueAt(IValue indexValue) {
		int dims = Signature.getArrayCount(indexValue.getTypeSignature());
		String sig = typeSignature.substring(dims + 1);
		ArrayAccess access = new ArrayAccess(indexValue.getLocation(), indexValue.getLineNo(), sig);
		access.container = this;
		access.index = indexValue;
		return access;
	}

	public String getTypeSignature() {
		return typeSignature;
	}

	public int getStatementType() {
		return 24;
	}

	public boolean isEmpty() {
		return false;
	}

	public IValue[] getSizes() {
		return sizes;
	}

	/**
	 * Renders the element type followed by one bracket pair per dimension, filling in a size where
	 * one is known; "[[Ljava/lang/String;" with no sizes prints "java/lang/String[][]".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		String section = typeSignature.substring(dimension);
		switch (section.charAt(0)) {
		case 'L':
			sb.append(section.endsWith(";") ? section.substring(1, section.length() - 1) : section.substring(1));
			break;
		case 'Z':
			sb.append("boolean");
			break;
		case 'B':
			sb.append("byte");
			break;
		case 'C':
			sb.append("char");
			break;
		case 'S':
			sb.append("short");
			break;
		case 'I':
			sb.append("int");
			break;
		case 'J':
			sb.append("long");
			break;
		case 'F':
			sb.append("float");
			break;
		case 'D':
			sb.append("double");
			break;
		}
		for (int i = 0; i < dimension; i++) {
			sb.append("[");
			if (sizes != null && sizes[i] != null)
				sb.append(sizes[i].toString());
			sb.append("]");
		}
		return sb.toString();
	}
}
