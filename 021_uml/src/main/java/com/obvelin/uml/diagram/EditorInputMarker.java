/*
 * Marker interface adding no members to GraphicalEditModelListener.
 */
package com.obvelin.uml.diagram;

public interface EditorInputMarker extends GraphicalEditModelListener {
}
