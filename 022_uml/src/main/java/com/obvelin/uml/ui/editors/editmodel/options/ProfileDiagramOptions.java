package com.obvelin.uml.ui.editors.editmodel.options;

/**
 * Adds no members; the type alone marks options as belonging to profile diagrams.
 * @model
 */
public interface ProfileDiagramOptions extends DiagramOptions {

}
