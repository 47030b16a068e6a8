/*
 * Marker type that adds no members to ElementSelectionListener.
 */
package com.obvelin.uml.diagram;

public interface DiagramMarker extends ElementSelectionListener {

}
