package com.obvelin.uml.diagram;

/**
 * Marker interface.
 */
public interface LinkEditModelMarker extends EditPartMarker {
}
