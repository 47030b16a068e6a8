/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

public class DiagramDragDropEditPolicy extends DragDropEditPolicy {
}
