package com.obvelin.uml.diagram;

/**
 * Marker interface.
 */
public interface DiagramEditorMarker extends GraphicalConnectionRules{

}
