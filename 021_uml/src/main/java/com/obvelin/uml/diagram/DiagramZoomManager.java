/*
 * Extends the GEF zoom manager with fit-to-viewport zooming, zooming about a point or a rectangle,
 * an undo stack of zoom states, and write-back of the zoom and scroll position into a
 * DiagramEditModel. attachModel must run first: it sets the zoom levels, restores the saved zoom
 * and scroll position, and registers one listener on both scroll ranges and on the container.
 * Every zoom change goes through applyZoom. setZoom also leaves fit mode, which zoomToFit enters
 * and the listener keeps up by refitting on each range event.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Stack;

import org.eclipse.draw2d.FreeformListener;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.draw2d.ScalableFigure;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ZoomManager;

public class DiagramZoomManager extends ZoomManager {
	/**
	 * Set by zoomToFit and cleared by every setZoom, including the calls made by zoomAt and
	 * popState.
	 */
	private boolean fitMode = false;
	/**
	 * Holds the states that pushState adds; popState restores them last-in, first-out.
	 */
	private Stack zoomHistory = new Stack();

	private RangeModel horizontalRange;

	private RangeModel verticalRange;
	
	public DiagramEditModel editModel;

	public DiagramZoomManager(ScalableFigure container, Viewport viewport) {
		super(container, viewport);
	}

	/**
	 * Computes the zoom that fits the whole figure into the viewport.
	 * 
	 * @return the fitting zoom
	 */
	public double computeFitZoom() {
		Rectangle rectToFit = getScalableFigure().getBounds().getCopy();
		getScalableFigure().translateFromParent(rectToFit);

		Rectangle viewportSize = getViewport().getClientArea();
		// Example: a client area of 800 by 600 and a figure of 1600 by 900 give min(0.5, 0.667) =
		// 0.5, the largest factor at which both sides fit.
		double v1 = Math.min((double) viewportSize.width / rectToFit.width,
				(double) viewportSize.height / rectToFit.height);
		return v1;
	}

	public void zoomToFit() {
		fitMode = true;
		double fitZoom = computeFitZoom();
		// Fit mode is turned on before this check, so it stays on even when the zoom is already
		// within 0.01 of the fit. applyZoom is used below because setZoom would clear fit mode
		// again.
		if (Math.abs(getZoom() - fitZoom) < 0.01)
			return;
		applyZoom(fitZoom);
	}

	/**
	 * Attaches the edit model and restores its zoom and view location.
	 * 
	 * @param editModel
	 */
	public void attachModel(DiagramEditModel editModel) {
		setEditModel(editModel);
		Viewport lessViewport = getViewport();

		double[] levels = new double[] { 0.125, 0.25, 0.5, 0.75, 1, 1.5, 2, 2.5, 3, 4, 6, 8, 10, 12, 16, 20 };
		// The levels are set before the saved zoom because the base setZoom clamps the zoom to the
		// smallest and largest level.
		setZoomLevels(levels);

		setZoom(editModel.getZoomFactor());
		// Validating here lets the scroll ranges reflect the restored zoom before the view
		// location is set.
		lessViewport.validate();

		// The saved horizontal scroll value is read through getGridSize and the vertical one
		// through getMarginX. The listener writes them back through the matching setters.
		setViewLocation(new Point(editModel.getGridSize(), editModel.getMarginX()));

		// The listener is registered only after the restore, so restoring the zoom and the
		// location is not reported to it.
		ZoomRangeListener listener = new ZoomRangeListener();

		horizontalRange = lessViewport.getHorizontalRangeModel();
		horizontalRange.addPropertyChangeListener(listener);

		verticalRange = lessViewport.getVerticalRangeModel();
		verticalRange.addPropertyChangeListener(listener);

		ScalableFreeformLayeredPane container =
				(ScalableFreeformLayeredPane) getScalableFigure();
		container.addFreeformListener(listener);
		computeFitZoom();

	}

	public ZoomState captureState() {
		Viewport viewport = getViewport();

		int hValue = viewport.getHorizontalRangeModel().getValue();
		int vValue = viewport.getVerticalRangeModel().getValue();

		return new ZoomState(getZoom(), hValue, vValue);
	}

	public void pushState() {
		zoomHistory.push(captureState());
	}

	public void popState() {
		if (zoomHistory.isEmpty())
			return;

		Viewport vp = getViewport();

		ZoomState zoomState = (ZoomState) zoomHistory.pop();

		// setZoom leaves fit mode. validate then updates the scroll ranges before the saved
		// location is restored.
		setZoom(zoomState.getZoom());
		vp.validate();
		setViewLocation(zoomState.getViewLocation());
	}

	public void clearHistory() {
		zoomHistory.clear();
	}

	/**
	 * method zoomAt
	 * 
	 * @param focus
	 * @param newZoomLevel
	 */
	public void zoomAt(Point focus, double newZoomLevel) {
		Rectangle fullExtent = getScalableFigure().getBounds();
		Rectangle clientArea = getViewport().getClientArea().getCopy();

		// the client area is limited to the figure bounds
		if (clientArea.width > fullExtent.width) {
			clientArea.width = fullExtent.width;
		}
		if (clientArea.height > fullExtent.height) {
			clientArea.height = fullExtent.height;
		}

		Point viewportCenter = clientArea.getCenter().getCopy();

		Point viewLocation = getViewport().getViewLocation();

		double offsetX = viewportCenter.x - viewLocation.x;
		double offsetY = viewportCenter.y - viewLocation.y;

		double zoom = getZoom();
		// Example: a focus of (500, 300) and an offset of (400, 300) give a delta of (100, 0).
		// Going from zoom 1 to 2 scales the delta to (200, 0), and the view location read after
		// the zoom is moved by that amount.
		Dimension delta = focus.getDifference(new Point(offsetX, offsetY));
		delta.scale(newZoomLevel / zoom);

		setZoom(newZoomLevel);
		Point viewLoc = getViewport().getViewLocation();

		viewLoc.translate(delta);
		setViewLocation(viewLoc);

	}

	/**
	 * method zoomInAt.
	 * 
	 * @param mousePositionInViewport
	 */
	public void zoomInAt(Point mousePositionInViewport) {
		zoomAt(mousePositionInViewport, getNextZoomLevel());
	}

	public void zoomToRectangle(Rectangle r) {
		Rectangle viewportSize = getViewport().getClientArea().getCopy();
		Rectangle fullExtent = getScalableFigure().getBounds();

		if (viewportSize.width > fullExtent.width) {
			viewportSize.width = fullExtent.width;
		}
		if (viewportSize.height > fullExtent.height) {
			viewportSize.height = fullExtent.height;
		}
		double z = Math.min((double) viewportSize.width / r.width,
				(double) viewportSize.height / r.height);

		// The ratio is relative to what is visible now, so it is multiplied by the current zoom. A
		// viewport of 800 by 600 and a rectangle of 200 by 300 give 2, which at zoom 1.5 becomes
		// 3. A zero rectangle width or height gives an infinite ratio, which the cap below turns
		// into the largest level.
		z = z * getZoom();
		if (z > getMaxZoom()) {
			z = getMaxZoom();
		}
		zoomAt(r.getCenter(), z);
	}

	/**
	 * method zoomOutAt.
	 * 
	 * @param mousePositionInViewport
	 */
	public void zoomOutAt(Point mousePositionInViewport) {
		zoomAt(mousePositionInViewport, getPreviousZoomLevel());
	}

	public void setZoom(double zoom) {
		fitMode = false;
		applyZoom(zoom);
	}
	

	public void applyZoom(double zoom) {
		super.setZoom(zoom);
		if (UMLPreferences.isViewStateSaved()) {
			if(editModel != null)
				editModel.setZoomFactor(zoom);
		}
	}
	
	class ZoomRangeListener implements PropertyChangeListener,
			FreeformListener {

		public void propertyChange(PropertyChangeEvent event) {
			// Only "value" events are stored, and only when view state saving is on. Events from
			// the horizontal range go to setGridSize; events from any other source go to
			// setMarginX.
			if (UMLPreferences.isViewStateSaved() && event.getPropertyName().equals("value")) {
				Integer newValue = (Integer) event.getNewValue();
				if ((event.getSource() == getHorizontalRange(DiagramZoomManager.this))) {
					editModel.setGridSize(newValue.intValue());
				} else {
					editModel.setMarginX(newValue.intValue());
				}
			}
			if (event.getPropertyName().equals("maximum")) {
				RangeModel rangeModel = (RangeModel) event.getSource();
			}
			// In fit mode any range event, such as a new maximum after the content changes size,
			// triggers a refit.
			if (fitMode)
				zoomToFit();
		}

		public void notifyFreeformExtentChanged() {
			// Fit mode refits on the range change that follows, once the layout has scaled the
			// bounds.
		}
	}
	

	public DiagramEditModel getEditModel() {
		return editModel;
	}

	public void setEditModel(DiagramEditModel editModel) {
		this.editModel = editModel;
	}

	/**
	 * Whether the last zoom was a zoom to fit.
	 * 
	 * @return true in fit mode
	 */
	public boolean isFitMode() {
		return fitMode;
	}

	/**
	 * get the horizontal range
	 * 
	 * @param manger
	 *            the zoomManger
	 * @return the horizontal range model
	 */
	public static RangeModel getHorizontalRange(DiagramZoomManager manger) {
		return manger.horizontalRange;
	}

}
