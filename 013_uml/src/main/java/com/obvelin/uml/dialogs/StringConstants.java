package com.obvelin.uml.dialogs;

/**
 * The interface <code>StringConstants</code> defines various constants that
 * represent a string.
 */
public interface StringConstants {

	/**
	 * Resolved from Messages once, when this interface is initialised.
	 */
	String FIRST_CONSTANT = Messages.getString(963);

	String SECOND_CONSTANT = Messages.getString(964);

}
