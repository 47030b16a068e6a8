package com.obvelin.uml.diagram;

/**
 * EditModelObserver interface.
 *
 * @see com.obvelin.uml.diagram.EditModelListener
 * @see com.obvelin.uml.diagram.SchemaEditHost
 */
public interface EditModelObserver extends SchemaEditHost {

}
