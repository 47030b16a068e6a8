package com.obvelin.uml.diagram;

/**
 * Marker interface that adds nothing to GraphicalEditModelListener.
 */
public interface NodeFigureHost extends GraphicalEditModelListener{
}
