package com.obvelin.uml.diagram;

/**
 * The controller of a lost/found message end; adds no members to SchemaEditHost.
 */
public interface LostFoundEditPolicy extends SchemaEditHost {
}
