package com.obvelin.uml.common.explorer.model;

/**
 * A diagram node of the model explorer.
 */
public interface IDiagramElement extends ISubNodeElement {
}
