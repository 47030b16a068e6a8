/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.internal.editparts.ZoomableEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.editparts;

public interface ZoomableEditPart {
}
