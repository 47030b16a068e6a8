/*
 * Marker interface that adds no members to GraphicalConnectionRules.
 */
package com.obvelin.uml.diagram;

public interface ExtendedFigure extends GraphicalConnectionRules{

}
