/*
 * Marker interface that adds no members to SchemaEditHost, only a separate type.
 */
package com.obvelin.uml.diagram;

public interface FeatureMarker extends SchemaEditHost {

}
