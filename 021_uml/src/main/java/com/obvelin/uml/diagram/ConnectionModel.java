/*
 * Marker interface for connection models that adds no members to DiagramElementMarker.
 */
package com.obvelin.uml.diagram;

public interface ConnectionModel extends DiagramElementMarker {
	
}
