package com.obvelin.uml.ui.editors.editmodel.options;

/**
 * Adds no members; the type alone marks options as belonging to object diagrams.
 * @model
 */
public interface ObjectDiagramOptions extends DiagramOptions {

}
