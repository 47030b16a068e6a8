/*
 * Marker interface: a handler is a GraphicalEditModelListener and adds no members of its own.
 */
package com.obvelin.uml.diagram;

public interface GraphicalEditModelHandler extends GraphicalEditModelListener {
}
