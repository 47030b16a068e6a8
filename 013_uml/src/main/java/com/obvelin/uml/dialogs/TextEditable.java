package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ModelElementContract;

/**
 * Describes the role of an object which represents a member of its supported UML model context.
 * 
 *
 */
public interface TextEditable extends ModelElementContract 
{
	/**
	 * Shared base for CountableFacet, KeyedItemsFacet, IndexData, DirectionalFacet and
	 * CompartmentTextFacet.
	 */
	void setText ( String text );
}
