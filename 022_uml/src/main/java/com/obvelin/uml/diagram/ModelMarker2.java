/*
 * Marker type that adds no members to SchemaEditHost.
 */
package com.obvelin.uml.diagram;

public interface ModelMarker2 extends SchemaEditHost {
}
