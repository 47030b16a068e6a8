package com.obvelin.uml.diagram;

/**
 * Adds no members; it only marks types as EditModelElement.
 */
public interface ModelElementMarker extends EditModelElement {
}
