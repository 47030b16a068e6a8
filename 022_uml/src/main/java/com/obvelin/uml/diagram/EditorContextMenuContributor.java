package com.obvelin.uml.diagram;

/**
 * Adds no members, so implementers provide only the ModelChangeListener methods.
 */
public interface EditorContextMenuContributor extends ModelChangeListener {

}
