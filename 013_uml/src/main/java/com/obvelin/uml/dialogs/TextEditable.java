package com.obvelin.uml.dialogs;

/**
 * Describes the role of an object which represents a member of its supported UML model context.
 * 
 *
 */
public interface TextEditable extends ModelAdapter 
{
	/**
	 * Shared base for CountableFacet, KeyedItemsFacet, IndexData, DirectionalFacet and
	 * CompartmentTextFacet.
	 */
	void setText ( String text );
}
