package com.obvelin.uml.dialogs;

/**
 * Describes the role of an object which represents an enumeration literal. 
 * 
 *
 */
public interface EnumerationLiteralFacet extends Feature 
{
	/**
	 * Gets the ordered sequence of this literal.
	 * 
	 * @return int
	 */
	int getOrder();	
}
