/*
 * Single-method mapping from a source object to a converted object.
 */
package com.obvelin.uml.diagram;

public interface Converter {
	Object convert(Object source);
}
