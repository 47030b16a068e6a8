/*
 * Marker type that adds no members to FigureExtension.
 */
package com.obvelin.uml.diagram;

public interface DiagramExtension extends FigureExtension {
}
