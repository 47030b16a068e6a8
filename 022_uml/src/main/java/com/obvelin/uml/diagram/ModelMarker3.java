package com.obvelin.uml.diagram;

/**
 * Adds no members to ElementEditPolicy; implementing it is the whole contract.
 */
public interface ModelMarker3 extends ElementEditPolicy
{
}
