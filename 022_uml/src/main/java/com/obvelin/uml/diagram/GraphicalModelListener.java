/*
 * Marker interface that adds no members to LabelledFigure2.
 */
package com.obvelin.uml.diagram;

public interface GraphicalModelListener extends LabelledFigure2 {
}
