package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ModelElementContract;

/**
 * Describes the role of a named object in its supported UML model context.
 *
 */
public interface ClassifierFacet extends ModelElementContract {

	/**
	 * Same getter as Nameable, but this one is reached through ModelElementContract.
	 */
	String getName();
}
