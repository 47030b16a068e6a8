package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.Stack;

import org.eclipse.draw2d.RangeModel;
import org.eclipse.draw2d.ScalableFigure;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ZoomManager;

/**
 * Manages the zoom and scrolling for a viewport.
 * 
 */
public class DiagramZoomManager extends ZoomManager {

	/**
	 * Package-visible so ZoomSyncListener can tell horizontal scroll events from vertical ones.
	 */
	RangeModel horizontalRange;
	private RangeModel verticalRange;
	/**
	 * True only while the zoom came from zoomToFit. setZoom clears it, applyZoom does not.
	 */
	private boolean zoomToFit = false;
	private Stack zoomHistory = new Stack();
	protected DiagramEditModel editModel;

	/**
	 * Constructor.
	 * 
	 * @param scalable
	 *            The ScalableFigure controlled by this manager
	 * @param viewport
	 *            The Viewport whose view will be manipulated
	 */
	public DiagramZoomManager(ScalableFigure scalable, Viewport viewport) {
		super(scalable, viewport);
	}

	/**
	 * Returns the current zoom level that would fit the ScalableFigure to the
	 * current viewport.
	 * 
	 * @return The current zoom level to fit the contents
	 */
	public double getFitZoom() {
		Rectangle result = getScalableFigure().getBounds().getCopy();
		// Undoes the current scale, so the ratio is measured against zoom 1.
		getScalableFigure().translateFromParent(result);
		Rectangle viewArea = getViewport().getClientArea();
		// Uses the smaller axis ratio so the whole figure fits. A view of 800x600 with contents of
		// 1600x600 gives min(0.5, 1.0) = 0.5. A zero-width or zero-height figure gives Infinity or
		// NaN.
		return Math.min((double) viewArea.width / result.width,
				(double) viewArea.height / result.height);
	}

	/**
	 * Zooms to fit the contents of the ScalableFigure to the viewport.
	 * 
	 */
	public void zoomToFit() {
		zoomToFit = true;
		double fz = getFitZoom();
		// Within 0.01 of the fit zoom nothing is reapplied, but fit mode stays on.
		if (Math.abs(getZoom() - fz) < 0.01) {
			return;
		}
		// Uses applyZoom rather than setZoom, so the flag set above survives.
		applyZoom(fz);
	}

	/**
	 * Sets the DiagramEditModel to be managed. Then restore zoom level of
	 * diagram and scroll position.
	 * 
	 * @param model
	 *            The new model
	 */
	public void attachModel(DiagramEditModel model) {
		setEditModel(model);
		Viewport diagramFigure = getViewport();
		// Predefined steps for zooming in and out, listed in ascending order.
		setZoomLevels(new double[] { 0.125, 0.25, 0.5, 0.75, 1.00, 1.5, 2.00,
				2.50, 3.00, 4.00, 6.00, 8.00, 10.00, 12.00, 16.00, 20.00 });
		// model must not be null. setZoom also writes the zoom back to the model when view state
		// saving is on.
		setZoom(model.getZoomFactor());
		// Validating after the zoom updates the scroll ranges before the saved position is
		// applied.
		diagramFigure.validate();
		setViewLocation(new Point(model.getGridSize(), model.getMarginX()));
		// One listener serves both scroll ranges and the freeform extent. The scalable figure must
		// be a ScalableFreeformLayeredPane for the cast below.
		ZoomSyncListener list = new ZoomSyncListener(this);
		horizontalRange = diagramFigure.getHorizontalRangeModel();
		horizontalRange.addPropertyChangeListener(list);
		verticalRange = diagramFigure.getVerticalRangeModel();
		verticalRange.addPropertyChangeListener(list);
		((ScalableFreeformLayeredPane) getScalableFigure())
				.addFreeformListener(list);
		getFitZoom();
	}

	/**
	 * Save current zoom state.
	 * 
	 * @return The state snapshot.
	 */
	protected ZoomState captureState() {
		Viewport port = getViewport();
		// Zoom plus both scroll values are enough to restore the view.
		return new ZoomState(getZoom(), port.getHorizontalRangeModel()
				.getValue(), port.getVerticalRangeModel().getValue());
	}

	/**
	 * Push the current state of the Views on to the History Stack.
	 */
	public void pushState() {
		zoomHistory.push(captureState());
	}

	/**
	 * Pop the State of the History Stack, and set the current View-state to that
	 * on the Stack.
	 */
	public void popState() {
		// Popping an empty history does nothing.
		if (zoomHistory.isEmpty()) {
			return;
		}
		Viewport port = getViewport();
		ZoomState state = (ZoomState) zoomHistory.pop();
		setZoom(state.getZoom());
		// Validate so the restored location is applied against ranges sized for the restored zoom.
		port.validate();
		setViewLocation(state.getViewLocation());
	}

	/**
	 * Clear the History Stack.
	 */
	public void clearHistory() {
		zoomHistory.clear();
	}

	/**
	 * Zooms in or out so that the zoom level is centered at a given point.
	 * 
	 * @param location
	 *            the new location
	 * @param newZoom
	 *            the new zoom level
	 */
	protected void zoomAroundPoint(Point location, double newZoom) {
		Rectangle diaBounds = getScalableFigure().getBounds();
		Rectangle area = getViewport().getClientArea().getCopy();
		// Clamps the area to the diagram so the center used below lies within the diagram.
		if (area.width > diaBounds.width) {
			area.width = diaBounds.width;
		}
		if (area.height > diaBounds.height) {
			area.height = diaBounds.height;
		}
		Point viewLocation;
		viewLocation = area.getCenter().getCopy();
		Point viewPos = getViewport().getViewLocation();
		double oldZoom = getZoom();
		// Offset from the view center to location, scaled by the zoom ratio and then scrolled by.
		// Going from 1.0 to 2.0 turns an offset of 50,20 into 100,40.
		Dimension d = location.getDifference(viewLocation.translate(
				-viewPos.x, -viewPos.y));
		d.scale(newZoom / oldZoom);
		setZoom(newZoom);
		Point viewPos_New = getViewport().getViewLocation();
		viewPos_New.translate(d);// scroll the view conveniently.
		setViewLocation(viewPos_New);
	}

	/**
	 * Zooms in to the next predefined zoom level and centers at the given
	 * Point.
	 * 
	 * @param location
	 *            the new location
	 */
	public void zoomInAt(Point location) {
		zoomAroundPoint(location, getNextZoomLevel());
	}

	/**
	 * Zooms to the given rectangle, limited by the maximum zoom.
	 * 
	 * @param rect
	 */
	public void zoomToRectangle(Rectangle rect) {
		Rectangle area = getViewport().getClientArea().getCopy();
		Rectangle diaBounds = getScalableFigure().getBounds();
		if (area.width > diaBounds.width) {
			area.width = diaBounds.width;
		}
		if (area.height > diaBounds.height) {
			area.height = diaBounds.height;
		}
		// Factor that makes rect fill the area. An area of 800x600 and a rect of 400x100 give
		// min(2, 6) = 2, so zoom doubles. A zero-size rect gives Infinity, which the max zoom
		// caps.
		double ratio = (double) area.width / rect.width;
		double ratio_ = (double) area.height / rect.height;
		ratio = Math.min(ratio, ratio_);
		double zoom = getZoom() * ratio;
		if (zoom > getMaxZoom()) {
			zoom = getMaxZoom();
		}
		zoomAroundPoint(rect.getCenter(), zoom);
	}

	/**
	 * Zooms out to the previous predefined level and centers at the given
	 * point.
	 * 
	 * @param location
	 *            the new location
	 */
	public void zoomOutAt(Point location) {
		zoomAroundPoint(location, getPreviousZoomLevel());
	}

	/**
	 * Sets the zoom level.
	 * 
	 * @param zoom
	 *            the new zoom level
	 */
	public void setZoom(double zoom) {
		// Any explicit zoom ends fit mode. zoomToFit bypasses this through applyZoom.
		zoomToFit = false;
		applyZoom(zoom);
	}

	protected void applyZoom(double zoom) {
		super.setZoom(zoom);
		// The zoom is written to the model only when view state saving is on and a model is
		// attached.
		if (UMLPreferences.isSaveDiagramViewState() && editModel != null) {
			editModel.setZoomFactor(zoom);
		}
	}

	public DiagramEditModel getEditModel() {
		return editModel;
	}

	public void setEditModel(DiagramEditModel model) {
		editModel = model;
	}

	public boolean isZoomToFit() {
		return zoomToFit;
	}
}
