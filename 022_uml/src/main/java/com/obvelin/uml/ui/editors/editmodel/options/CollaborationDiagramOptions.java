package com.obvelin.uml.ui.editors.editmodel.options;

/**
 * Adds no members; the type alone marks options as belonging to collaboration diagrams.
 * @model
 */
public interface CollaborationDiagramOptions extends DiagramOptions {

}
