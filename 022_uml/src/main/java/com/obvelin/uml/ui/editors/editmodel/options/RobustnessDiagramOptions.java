package com.obvelin.uml.ui.editors.editmodel.options;

/**
 * Adds no members; the type alone marks options as belonging to robustness diagrams.
 * @model
 */
public interface RobustnessDiagramOptions extends DiagramOptions {

}
