package com.obvelin.uml.dialogs;

/**
 * Describes the role of a named object in its supported UML model context.
 *
 */
public interface ClassifierFacet extends ModelAdapter {

	/**
	 * Same getter as Nameable, but this one is reached through ModelAdapter.
	 */
	String getName();
}
