package com.obvelin.uml.diagram;

/**
 * EditModelListener interface.
 *
 * @see SchemaEditHost
 */
public interface EditModelListener extends SchemaEditHost {

}
