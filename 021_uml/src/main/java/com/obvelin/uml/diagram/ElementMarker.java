package com.obvelin.uml.diagram;

/**
 * Adds no members of its own and only extends CompartmentOwner.
 */
public interface ElementMarker extends CompartmentOwner {

}
