package com.obvelin.uml.diagram;

/**
 * Marker interface that adds no members to SchemaEditHost.
 */
public interface ILostFoundEditPart
    extends SchemaEditHost {
}
