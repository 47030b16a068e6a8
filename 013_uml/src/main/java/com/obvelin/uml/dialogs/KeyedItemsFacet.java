package com.obvelin.uml.dialogs;

import java.util.List;
import java.util.Map;

/**
 * Describes an object as having both an editable text value 
 * and a structured list.
 * 
 */
public interface KeyedItemsFacet extends TextEditable {

	/**
	 * Gets the properties associated with the editable text value.
	 * 
	 * @return Map
	 */
	Map getProperties ();
	
	/**
	 * Resets the keys of this element's ordered set to the supplied value.
	 * 
	 * @param keys
	 */
	void setKeys ( String[] keys );
	
	/**
	 * Gets the items of this element.
	 * 
	 * @return List
	 */
	List getItems ();
}
