package com.obvelin.uml.ui.editors.editmodel.options;

/**
 * Adds no members; the type alone marks options as belonging to component diagrams.
 * @model
 */
public interface ComponentDiagramOptions extends DiagramOptions {

}
