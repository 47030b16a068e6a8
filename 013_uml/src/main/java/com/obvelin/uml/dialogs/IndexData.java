package com.obvelin.uml.dialogs;

import java.util.List;
import java.util.Map;

/**
 * Describes an object with an editable text value, a visibility flag and a structured list.
 * 
 */
public interface IndexData extends TextEditable {

	/**
	 * Same getProperties, setKeys and getItems as KeyedItemsFacet, plus visibility. The two types
	 * are unrelated, so neither can stand in for the other.
	 */
	boolean isVisible();
	
	void setVisible(boolean visible);
	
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
