package com.obvelin.uml.diagram;

/**
 * Marker interface.
 */
public interface ForkJoinActionContract extends DiagramPreferenceMarker {

}
