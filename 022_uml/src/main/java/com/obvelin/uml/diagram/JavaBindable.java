/*
 * Model marker that also exposes a binding name and a binding type as strings.
 */
package com.obvelin.uml.diagram;

public interface JavaBindable extends ModelMarker {
	
	String getBindingName();
	String getBindingType();
}
