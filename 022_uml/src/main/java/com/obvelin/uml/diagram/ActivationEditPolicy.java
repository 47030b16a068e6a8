package com.obvelin.uml.diagram;

/**
 * Marker interface that adds no members to ModelMarkerBase.
 */
public interface ActivationEditPolicy extends ModelMarkerBase {
}
