package com.obvelin.uml.diagram;

/**
 * The controller of a fork/join node; adds no members to DiagramPreferenceMarker.
 */
public interface ForkJoinActionContract extends DiagramPreferenceMarker {
}
