package com.obvelin.uml.diagram;

/**
 * The edit part the visitors build for a state diagram edit model.
 */
public interface EditModelListener2 {
}
