package com.obvelin.uml.diagram;

/**
 * Marker interface.
 */
public interface ContainerPolicy extends ElementEditPolicy {
}
