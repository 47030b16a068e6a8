/*
 * Diagram edit model type for robustness diagrams, adding no members of its own.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface RobustnessDiagramEditModel extends DiagramEditModel {

}
