/*
 * Declares a getter for an array of names and a setter for a single name, on top of the connection
 * rules.
 */
package com.obvelin.uml.diagram;

public interface NameListProvider extends GraphicalConnectionRules {
	public String[] getNames();

	public void setName3(String name);
}
