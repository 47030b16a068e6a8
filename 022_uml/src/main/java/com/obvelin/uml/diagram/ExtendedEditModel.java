/*
 * Marker interface that adds no members to CompartmentHost.
 */
package com.obvelin.uml.diagram;

public interface ExtendedEditModel extends CompartmentHost {

	
}
