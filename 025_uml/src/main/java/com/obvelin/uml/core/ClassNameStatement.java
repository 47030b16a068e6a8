package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.IClassName;

public class ClassNameStatement extends ConstantStatement implements
		IClassName {

	/**
	 * Creates a new instance of ClassNameStatement.
	 */
	public ClassNameStatement(int location, int lineNo, String value) {
		super(location, lineNo, value);
	}

	/**
	 * Identifies this statement kind to callers; the constant value is kept as given.
	 */
	@Override
	public int getStatementType() {
		return 27;
	}

	/**
	 * Returns the simple name, without the package part.
	 */
	@Override
	public String toString() {
		// For "java.util.List" this gives "List". A name with no dot comes back whole, since
		// lastIndexOf returns -1.
		String s = value.toString();
		return s.substring(s.lastIndexOf('.') + 1);
	}
}
