package com.obvelin.uml.diagram;

/**
 * Marker type of the lost/found message end parts; adds no members to SchemaEditHost.
 */
public interface LostFoundEditPolicy extends SchemaEditHost {

}
