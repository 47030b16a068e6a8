/*
 * Marker interface that extends SchemaEditHost and adds no members.
 */
package com.obvelin.uml.diagram;

public interface DiagramPreferenceMarker extends SchemaEditHost {
}
