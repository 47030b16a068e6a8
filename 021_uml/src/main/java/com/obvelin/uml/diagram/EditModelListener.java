/*
 * A listener type that extends GraphicalEditModelListener and adds no methods.
 */
package com.obvelin.uml.diagram;

public interface EditModelListener extends GraphicalEditModelListener {

}
