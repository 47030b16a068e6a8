package com.obvelin.uml.ui.editors.editmodel.options;

/**
 * Adds no members; the type alone marks options as belonging to activity diagrams.
 * @model
 */
public interface ActivityDiagramOptions extends DiagramOptions {

}
