package com.obvelin.uml.diagram;

/**
 * Interfaces representing a diagram marker.
 */
public interface DiagramElementMarker {
	// Nothing yet
}
