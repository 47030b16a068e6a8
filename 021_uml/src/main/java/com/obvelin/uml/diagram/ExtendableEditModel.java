package com.obvelin.uml.diagram;

/**
 * Marker interface that adds no members to EditModelBase3.
 */
public interface ExtendableEditModel extends EditModelBase3
{
}
