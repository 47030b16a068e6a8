package com.obvelin.uml.diagram;

/**
 * Adds no members to ModelMarkerBase; implementing it is the whole contract.
 */
public interface ModelMarker3 extends ModelMarkerBase
{
}
