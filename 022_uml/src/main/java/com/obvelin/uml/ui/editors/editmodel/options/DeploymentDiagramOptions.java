package com.obvelin.uml.ui.editors.editmodel.options;

/**
 * Adds no members; the type alone marks options as belonging to deployment diagrams.
 * @model
 */
public interface DeploymentDiagramOptions extends DiagramOptions {

}
