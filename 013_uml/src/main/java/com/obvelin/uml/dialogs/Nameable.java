package com.obvelin.uml.dialogs;

/**
 * Describes the role of a nameable element in a schema model.
 * 
 *
 */
public interface Nameable extends Element 
{
	/**
	 * Read-only here. CompartmentTextFacet adds setName for editable members.
	 */
	String getName();
}
