package com.obvelin.uml.common.uml2.helpers;

import java.util.Collection;

/**
 * Converts between stereotype strings and arrays; format rewrites "::" separators to "." as the
 * example below shows.
 */
public interface IStereotypeStringHelper {

	public static final String TAGGED_STEREOTYPE = "tagged";
	
	/**
	 * Convert the stereoptype string to Java string. Input: class name::class,
	 * class name::class,.... Output: class name.class, class name.class...
	 * 
	 * @param appliedStereotypeString
	 *            the appliedStereoptype attribute value string.
	 * @return the java string.
	 */
	String format(String appliedStereotypeString);
	
	String merge(String[] Values, String str);
	
	String merge(Collection c);
	
	/**
	 * Convert string to array.
	 * 
	 * @param stereotypeString
	 *            the string to be converted.
	 * @return the array.
	 */
	String[] asArray(String stereotypeString);
}
