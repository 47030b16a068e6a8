/*
 * Diagram edit model type for object diagrams; it adds no members of its own.
 */
package com.obvelin.uml.ui.editors.editmodel;

public interface ObjectDiagramEditModel extends DiagramEditModel {

	
}
