package com.obvelin.uml.dialogs;

/**
 * Describes a connection whose two ends carry names.
 * 
 */
public interface EndNamesFacet extends RouteCalculator {

	/**
	 * Gets the name of the first end.
	 * 
	 * @return String
	 */
	String getFirstName();

	/**
	 * Gets the name of the second end.
	 * 
	 * @return String
	 */
	String getSecondName();

}
