package com.obvelin.uml.ui.editors.editmodel.options;

/**
 * Adds no members; the type alone marks options as belonging to database diagrams.
 * @model
 */
public interface DatabaseDiagramOptions extends DiagramOptions {

}
