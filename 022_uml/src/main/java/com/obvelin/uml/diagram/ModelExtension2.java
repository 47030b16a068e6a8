/*
 * Marker subtype of ModelExtension that declares no methods of its own.
 */
package com.obvelin.uml.diagram;

public interface ModelExtension2 extends ModelExtension {

}
