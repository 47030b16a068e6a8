package com.obvelin.uml.diagram;

/**
 * Marker type with no methods of its own.
 */
public interface SnapPolicy extends EditPartMarker {
}
