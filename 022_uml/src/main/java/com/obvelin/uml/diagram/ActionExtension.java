package com.obvelin.uml.diagram;

/**
 * Marker interface.
 */
public interface ActionExtension extends StereotypeHelperMarker {
	
}
