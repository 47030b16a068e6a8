package com.obvelin.uml.diagram;

/**
 * Adds no members of its own; implementers meet only the ContextMenuBuilder contract.
 */
public interface ModelChangeListener extends ContextMenuBuilder {
}
