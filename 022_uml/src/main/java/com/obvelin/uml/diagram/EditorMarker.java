/*
 * Marker interface that adds no members to DiagramPreferenceMarker.
 */
package com.obvelin.uml.diagram;

public interface EditorMarker extends DiagramPreferenceMarker {
}
