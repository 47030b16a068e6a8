/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.editparts.ZoomableEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.swt.widgets.Display;

/**
 * The root of a diagram viewer: it knows the diagram's measurement unit, and so converts pixels to it, and it
 * zooms the viewer through its zoom manager.
 */
public class DiagramRootEditPart extends ScalableFreeformRootEditPart implements ZoomableEditPart {

	private final IMapMode mapMode;

	public DiagramRootEditPart() {
		this(MeasurementUnit.PIXEL_LITERAL);
	}

	public DiagramRootEditPart(MeasurementUnit measurementUnit) {
		if (MeasurementUnit.HIMETRIC_LITERAL.equals(measurementUnit)) {
			mapMode = new IMapMode() {

				public int DPtoLP(int deviceUnit) {
					Display display = Display.getCurrent();
					int dpi = display == null ? 96 : display.getDPI().x;
					return deviceUnit * 2540 / dpi;
				}
			};
		} else {
			mapMode = NotationListener.IDENTITY;
		}
	}

	public IMapMode getMapMode() {
		return mapMode;
	}

	public void zoomIn(Point center) {
		getZoomManager().zoomIn();
	}

	public void zoomOut(Point center) {
		getZoomManager().zoomOut();
	}

	public void zoomTo(Rectangle rect) {
		getZoomManager().zoomTo(rect);
	}
}
