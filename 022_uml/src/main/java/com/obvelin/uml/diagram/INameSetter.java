/*
 * Extends StereotypeHelperMarker with one operation that accepts a new name.
 */
package com.obvelin.uml.diagram;

public interface INameSetter extends StereotypeHelperMarker {

	public void setName(String name);
	
}
