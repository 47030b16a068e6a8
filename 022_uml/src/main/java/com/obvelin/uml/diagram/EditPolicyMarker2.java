package com.obvelin.uml.diagram;

/**
 * Marker interface.
 */
public interface EditPolicyMarker2 extends ElementEditPolicy {

}
