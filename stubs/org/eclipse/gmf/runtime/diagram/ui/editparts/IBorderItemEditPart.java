/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.IBorderItemEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

/**
 * An edit part shown on the border of its parent's figure.
 */
public interface IBorderItemEditPart extends IGraphicalEditPart {
}
