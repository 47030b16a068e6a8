package com.obvelin.uml.diagram;

/**
 * Marker interface that adds no members to EditModelProvider.
 */
public interface ILostFoundEditPart
    extends EditModelProvider {
}
