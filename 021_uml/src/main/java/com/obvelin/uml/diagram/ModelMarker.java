/*
 * Declares an empty marker interface with no methods.
 */
package com.obvelin.uml.diagram;

public interface ModelMarker {

}
