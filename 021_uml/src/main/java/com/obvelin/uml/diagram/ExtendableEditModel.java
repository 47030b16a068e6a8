package com.obvelin.uml.diagram;

/**
 * Marker interface that adds no members to ModelElementHelper.
 */
public interface ExtendableEditModel extends ModelElementHelper
{
}
