/*
 * Defines four operation kinds as EMF enumerator literals, each pairing an int code with a
 * lowercase name.
 */
package com.obvelin.uml.common.java.annotations;

import org.eclipse.emf.common.util.AbstractEnumerator;

public class OperationKind extends AbstractEnumerator {

	/**
	 * The int codes 0 to 3 can be used as switch labels, and each literal reuses its code.
	 */
	public static final int NORMAL = 0;

	public static final OperationKind NORMAL_LITERAL = new OperationKind(
			NORMAL, "normal");

	public static final int GETTER = 1;

	public static final OperationKind GETTER_LITERAL = new OperationKind(
			GETTER, "getter");

	public static final int SETTER = 2;

	public static final OperationKind SETTER_LITERAL = new OperationKind(
			SETTER, "setter");

	public static final int CONSTRUCTOR = 3;

	public static final OperationKind CONSTRUCTOR_LITERAL = new OperationKind(
			CONSTRUCTOR, "constructor");

	/**
	 * The private constructor keeps the set to the four literals declared here.
	 */
	private OperationKind(int value, String name) {
		super(value, name);
	}

}
