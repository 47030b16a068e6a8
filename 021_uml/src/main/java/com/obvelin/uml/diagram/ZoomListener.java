package com.obvelin.uml.diagram;

/**
 * Marker interface that adds nothing to SchemaEditHost.
 */
public interface ZoomListener extends SchemaEditHost {
}
