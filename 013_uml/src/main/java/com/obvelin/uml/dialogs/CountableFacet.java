package com.obvelin.uml.dialogs;

/**
 * Describes an object as having both an editable text value 
 * and a numerical value.
 * 
 */
public interface CountableFacet extends TextEditable {

	/**
	 * Gets the numerical value of this object.
	 * 
	 * @return int
	 */
	int getCount ();

	/**
	 * Sets the numerical value of this object to the supplied value.
	 * 
	 * @param count
	 */
	void setCount ( int count );
	
}
