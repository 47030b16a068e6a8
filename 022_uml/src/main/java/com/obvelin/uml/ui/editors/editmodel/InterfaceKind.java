/*
 * Enumerates five interface roles as EMF enumerator constants with int values 0 to 4, each using
 * the same lower-case text for name and literal. getByLiteral and getByName scan the constants in
 * order, and getByValue switches on the int. Each lookup returns the shared instance, or null when
 * nothing matches, so kinds compare by identity.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Interfacekind describes interface type.
 */
public final class InterfaceKind 
	extends AbstractEnumerator {
	
	public static final int CLASSIFIER_VALUE = 0;
	
	public static final int PROVIDER_VALUE = 1;
	
	public static final int REQUIRED_VALUE = 2;
	
	public static final int CONNECTION_VALUE = 3;
	
	public static final int ORPHAN_VALUE = 4;
	
	public static final InterfaceKind CLASSIFIER = new InterfaceKind(CLASSIFIER_VALUE, "classifier", "classifier");
	
	public static final InterfaceKind PROVIDER = new InterfaceKind(PROVIDER_VALUE, "provider", "provider");
	
	public static final InterfaceKind REQUIRED = new InterfaceKind(REQUIRED_VALUE, "required", "required");
	
	public static final InterfaceKind CONNECTION = new InterfaceKind(CONNECTION_VALUE, "connection", "connection");
	
	public static final InterfaceKind ORPHAN = new InterfaceKind(ORPHAN_VALUE, "orphan", "orphan");
	
	/**
	 * Order matches the int values, so VALUES lists classifier first and orphan last, and the
	 * string lookups return the first match in this order.
	 */
	private static final InterfaceKind[] VALUES_ARRAY =
		new InterfaceKind[] {
			CLASSIFIER, 
			PROVIDER, REQUIRED, CONNECTION, ORPHAN, 
		};
	
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static InterfaceKind getByLiteral(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			InterfaceKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static InterfaceKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			InterfaceKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any value outside 0 to 4, such as 5 or -1, falls out of the switch and yields null.
	 */
	public static InterfaceKind getByValue(int value) {
		switch (value) {
			case CLASSIFIER_VALUE: return CLASSIFIER;
			case PROVIDER_VALUE: return PROVIDER;
			case REQUIRED_VALUE: return REQUIRED;
			case CONNECTION_VALUE: return CONNECTION;
			case ORPHAN_VALUE: return ORPHAN;
		}
		return null;
	}

	private InterfaceKind(int value, String name, String literal) {
		super(value, name, literal);
	}

}
