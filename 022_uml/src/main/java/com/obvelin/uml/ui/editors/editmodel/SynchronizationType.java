package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * @generated
 */
public final class SynchronizationType extends AbstractEnumerator {
	/**
	 * @generated
	 */
	public static final int synchronousValue = 0;

	/**
	 * @generated
	 */
	public static final int asynchronousValue = 1;

	/**
	 * @generated
	 */
	public static final SynchronizationType synchronous = new SynchronizationType(
			synchronousValue, "Synchronous", "Synchronous");

	/**
	 * @generated
	 */
	public static final SynchronizationType asynchronous = new SynchronizationType(
			asynchronousValue, "Asynchronous", "Asynchronous");

	/**
	 * @generated
	 */
	private static final SynchronizationType[] values = { synchronous,
			asynchronous, };

	/**
	 * @generated
	 */
	public static final List valueList = Collections.unmodifiableList(Arrays
			.asList(values));

	/**
	 * @generated
	 */
	public static SynchronizationType getByLiteral(String literal) {
		for (int i = 0; i < values.length; ++i) {
			SynchronizationType result = values[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * @generated
	 */
	public static SynchronizationType getByName(String name) {
		for (int i = 0; i < values.length; ++i) {
			SynchronizationType result = values[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * @generated
	 */
	public static SynchronizationType getByValue(int value) {
		switch (value) {
		case synchronousValue:
			return synchronous;
		case asynchronousValue:
			return asynchronous;
		}
		return null;
	}

	/**
	 * @generated
	 */
	private SynchronizationType(int value, String name, String literal) {
		super(value, name, literal);
	}

}
