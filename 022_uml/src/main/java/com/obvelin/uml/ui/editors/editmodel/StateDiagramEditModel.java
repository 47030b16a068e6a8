/*
 * Diagram edit model type for state diagrams, with no members of its own.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface StateDiagramEditModel extends DiagramEditModel {

}
