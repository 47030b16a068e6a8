/*
 * Fixed EMF-style enumeration of five comment sections, each pairing an int value with a name.
 * Lookups go either by name, through a scan of the ordered array, or by int value, through a
 * switch. VALUES exposes the same order read-only.
 */
package com.obvelin.uml.diagram;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public class CommentSection extends AbstractEnumerator {
	public static final int NONE_VALUE = 0;
	public static final CommentSection NONE = new CommentSection(NONE_VALUE, ""); //$NON-NLS-1$

	public static final int JAVADOC_VALUE = 1;
	public static final CommentSection JAVADOC = new CommentSection(
			JAVADOC_VALUE, "Javadoc");

	public static final int MODIFIERS_VALUE = 2;
	public static final CommentSection MODIFIERS = new CommentSection(
			MODIFIERS_VALUE, "Modifiers"); //$NON-NLS-1$

	public static final int ANNOTATIONS_VALUE = 3;
	public static final CommentSection ANNOTATIONS = new CommentSection(
			ANNOTATIONS_VALUE, "Annotations"); //$NON-NLS-1$

	public static final int USER_DEFINED_VALUE = 4;

	public static final CommentSection USER_DEFINED = new CommentSection(
			USER_DEFINED_VALUE, "UserDefined");

	/**
	 * Array order matches the int values, so index i holds the entry whose value is i, for example
	 * index 3 is ANNOTATIONS.
	 */
	private static final CommentSection[] VALUES_ARRAY = new CommentSection[] {

	NONE, JAVADOC, MODIFIERS, ANNOTATIONS, USER_DEFINED,

	};

	public static final List VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static CommentSection get(String literal) {

		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			CommentSection result = VALUES_ARRAY[i];
			// Matches on toString(), which for AbstractEnumerator is the name. The match is
			// case-sensitive, so "javadoc" finds nothing. An unknown or null literal falls through
			// to return null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static CommentSection get(int value) {
		switch (value) {
		case NONE_VALUE:
			return NONE;
		case JAVADOC_VALUE:
			return JAVADOC;
		case MODIFIERS_VALUE:
			return MODIFIERS;
		case ANNOTATIONS_VALUE:
			return ANNOTATIONS;
		case USER_DEFINED_VALUE:
			return USER_DEFINED;
		}
		// Any value outside 0 to 4 ends here: UnknownError is thrown with the number as its
		// message, whereas the name lookup returns null instead.
		throw new UnknownError(new StringBuffer().append(value).toString());
	}

	private CommentSection(int value, String name) {
		super(value, name);
	}

}
