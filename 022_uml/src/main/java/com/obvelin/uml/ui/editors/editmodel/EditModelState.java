/*
 * Enumerates four edit model states, creating, created, activating and activated, with int values
 * 0 to 3. Constants can be looked up by literal, by name or by int code.
 */
package com.obvelin.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class EditModelState extends AbstractEnumerator {
	public static final int CREATING_VALUE = 0;

	public static final int CREATED_VALUE = 1;

	public static final int ACTIVATING_VALUE = 2;

	public static final int ACTIVATED_VALUE = 3;

	/**
	 * The constants use the two-argument constructor, which passes only a name such as "Creating"
	 * to AbstractEnumerator.
	 */
	public static final EditModelState CREATING = new EditModelState(
			CREATING_VALUE, "Creating");

	public static final EditModelState CREATED = new EditModelState(
			CREATED_VALUE, "Created");

	public static final EditModelState ACTIVATING = new EditModelState(
			ACTIVATING_VALUE, "Activating");

	public static final EditModelState ACTIVATED = new EditModelState(
			ACTIVATED_VALUE, "Activated");

	private static final EditModelState[] VALUES = { CREATING, CREATED,
			ACTIVATING, ACTIVATED, };

	public static final List LITERALS = Collections.unmodifiableList(Arrays
			.asList(VALUES));

	/**
	 * With no matching constant, or with null, the lookup checks all four values and then returns
	 * null.
	 */
	public static EditModelState getByLiteral(String literal) {
		for (int i = 0; i < VALUES.length; ++i) {
			EditModelState result = VALUES[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static EditModelState getByName(String name) {
		for (int i = 0; i < VALUES.length; ++i) {
			EditModelState result = VALUES[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Codes 0 to 3 map straight to the constants; any other value, for example -1 or 4, returns
	 * null, so callers must check the result.
	 */
	public static EditModelState get(int value) {
		switch (value) {
		case CREATING_VALUE:
			return CREATING;
		case CREATED_VALUE:
			return CREATED;
		case ACTIVATING_VALUE:
			return ACTIVATING;
		case ACTIVATED_VALUE:
			return ACTIVATED;
		}
		return null;
	}

	private EditModelState(int value, String name, String literal) {
		super(value, name, literal);
	}

	private EditModelState(int value, String name) {
		super(value, name);
	}
}
