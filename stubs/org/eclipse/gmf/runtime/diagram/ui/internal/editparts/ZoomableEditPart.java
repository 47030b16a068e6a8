/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.internal.editparts.ZoomableEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.internal.editparts;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * An edit part that zooms its viewer.
 */
public interface ZoomableEditPart {

	void zoomIn(Point center);

	void zoomOut(Point center);

	void zoomTo(Rectangle rect);
}
