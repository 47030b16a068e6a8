package com.obvelin.uml.diagram;

/**
 * Adds no members; it only marks types as ValidatableNamed.
 */
public interface ModelElementMarker extends ValidatableNamed {
}
