package com.obvelin.uml.license;

public interface NamedItem {

	/**
	 * Returns the name as a string.
	 */
	public String getName();
	
	/**
	 * Returns the qualified name as a string.
	 */
	public String getQualifiedName();
	
	/**
	 * Returns the display label.
	 */
	public String getLabel();
		
}
