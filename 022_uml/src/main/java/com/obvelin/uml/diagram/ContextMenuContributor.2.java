package com.obvelin.uml.diagram;

/**
 * Adds no members, so implementers provide only the ModelChangeListener2 methods.
 */
public interface ContextMenuContributor extends ModelChangeListener2 {

}
