/*
 * Diagram tool for zooming and panning with the mouse: a left click zooms in and a right click
 * zooms out at the pointer, a left drag draws a dashed marquee and zooms to it, a right drag
 * scrolls the viewer, and a left double click toggles zoom-to-fit. The dragging flag and
 * lastLocation carry state from the drag handlers to mouseUp, which acts on them and resets both.
 * Zoom operations go through the zoom manager reached by casting the current viewer.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.dialogs.DiagramEditPart;
import com.obvelin.uml.dialogs.DiagramZoomManager;
import com.obvelin.uml.obf.DiagramImages;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.swt.events.MouseEvent;

public class ZoomSelectionTool extends AbstractTool implements DragTracker {

	/**
	 * Shared request passed to getTargetEditPart to find parts that answer for themselves.
	 */
	private static final Request ZOOM_REQUEST = new Request("selection.zoom"); //$NON-NLS-1$

	private Shape marqueeFeedback;
	/**
	 * Flat list of all edit parts under the root, filled on first use and reset on deactivate; an
	 * empty list is rebuilt on each call.
	 */
	private List cachedParts = new ArrayList();
	private Request zoomRequest;
	private Point lastLocation;
	/**
	 * Scroll multiplier read from preferences when a right drag starts scrolling.
	 */
	private int zoomFactor = 1;
	private boolean dragging = false;

	public ZoomSelectionTool() {
		setDefaultCursor(DiagramImages.getCursor("cursor.zoom")); //$NON-NLS-1$
	}

	/**
	 * A part counts when its absolute bounds lie fully inside the selection rectangle, it is
	 * visible and it is its own target for the zoom request. Each counted part is then replaced by
	 * its highest ancestor that also counts; example: if group G and its child C both count, C
	 * resolves to G.
	 */
	private List getTopmostSelectedParts() {
		List selected = new ArrayList();
		List topmost = new ArrayList();
		List allPartsList = getAllParts();

		Hashtable allParts = new Hashtable();

		for (int i = 0; i < allPartsList.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart) allPartsList.get(i);
			IFigure childFigure = child.getFigure();

			// Bounds are copied before translation so that the figure's own bounds are not
			// changed.
			Rectangle bounds = childFigure.getBounds().getCopy();
			childFigure.translateToAbsolute(bounds);

			if (this.getSelectionRectangle().contains(bounds.getTopLeft())
					&& getSelectionRectangle().contains(bounds.getBottomRight())
					&& childFigure.isVisible()
					&& child.getTargetEditPart(getZoomRequest()) == child) {
				selected.add(child);
				allParts.put(child, child);
			}

		}

		for (int i = 0; i < selected.size(); i++) {
			EditPart one = (EditPart) selected.get(i);
			EditPart topEditPart = one;
			while (one != null) {
				if (allParts.get(one) != null) {
					topEditPart = one;
				}
				one = one.getParent();
			}
			topmost.add(topEditPart);
		}

		return topmost;
	}

	private Request getZoomRequest() {
		return ZOOM_REQUEST;
	}

	public void deactivate() {
		if (isInState(STATE_DRAG_IN_PROGRESS))
			eraseMarquee();
		super.deactivate();
		// A fresh list forces a rescan of parts on the next use.
		cachedParts = new ArrayList();
		setState(STATE_TERMINAL);
	}

	private void eraseMarquee() {
		if (marqueeFeedback != null) {
			removeFeedback(marqueeFeedback);
			marqueeFeedback = null;
		}
	}

	/**
	 * Depth-first, with each parent before its children; the starting part itself is not added.
	 */
	private List collectChildParts(EditPart part, List list) {
		List children = part.getChildren();
		for (int i = 0; i < children.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart) children.get(i);
			list.add(child);
			collectChildParts(child, list);
		}
		return list;
	}

	private List getAllParts() {
		if (!this.cachedParts.isEmpty())
			return this.cachedParts;

		this.cachedParts = collectChildParts(getCurrentViewer()
				.getRootEditPart(), new ArrayList());
		return this.cachedParts;
	}

	public String getCommandName() {
		return "selection.zoom"; //$NON-NLS-1$
	}

	public String getDebugName() {
		return getClass().getName();
	}

	private IFigure getMarqueeFigure() {
		// Created once per drag and added to the feedback layer; eraseMarquee removes it and
		// clears the field, so the next drag builds a new one.
		if (this.marqueeFeedback == null) {
			this.marqueeFeedback = new RectangleFigure();
			FigureUtilities.makeGhostShape(this.marqueeFeedback);
			this.marqueeFeedback.setFill(false);
			this.marqueeFeedback.setLineStyle(Graphics.LINE_DASHDOT);
			this.marqueeFeedback.setForegroundColor(ColorConstants.white);
			addFeedback(this.marqueeFeedback);
		}
		return this.marqueeFeedback;
	}

	private Rectangle getSelectionRectangle() {
		// The two-point constructor takes the smallest rectangle holding both points, so dragging
		// up or left still gives a positive size.
		return new Rectangle(getStartLocation(), getLocation());
	}

	private Request getCachedZoomRequest() {
		if (zoomRequest == null)
			zoomRequest = getZoomRequest();
		return zoomRequest;
	}

	public boolean handleButtonDown(int button) {
		if (!isGraphicalViewer())
			return true;
		// Other buttons mark the input invalid, so the transition from the initial state below
		// does not happen and no marquee is drawn.
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
		}
		stateTransition(STATE_INITIAL, STATE_DRAG_IN_PROGRESS);
		return true;
	}

	public boolean handleButtonUp(int button) {
		setCursor(getDefaultCursor());
		return true;
	}

	public void mouseUp(MouseEvent me, EditPartViewer viewer) {
		// Only a drag that is still in progress reaches the region zoom; clicks without a drag are
		// handled after the base mouseUp.
		if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			eraseMarquee();
			if (me.button == 1 && dragging) {
				zoomToRegion();
			}
		}
		super.mouseUp(me, viewer);

		if (me.button == 1 && !dragging) {
			zoomInAtPoint();
		} else if (me.button == 3 && !dragging) {
			zoomOutAtPoint();
		}
		dragging = false;
		lastLocation = null;
	}

	public DiagramZoomManager getZoomController() {
		return ((DiagramEditPart) getCurrentViewer()).getDiagramModel();
	}

	public void zoomInAtPoint() {
		getZoomController().zoomInAt(getLocation());
	}

	public void zoomOutAtPoint() {
		getZoomController().zoomOutAt(getLocation());
	}

	public void toggleZoom() {
		DiagramZoomManager zoomManager = getZoomController();
		if (zoomManager.isZoomToFit()) {
			// Restore the previous relevant zoom level
			zoomManager.popState();
			zoomManager.clearHistory();
		} else {
			// Only record the old value if we are not already in 'fit' mode
			zoomManager.pushState();
			zoomManager.zoomToFit();
		}
	}

	public void zoomToRegion() {
		getZoomController().zoomToRectangle(getSelectionRectangle());
	}

	public boolean handleDoubleClick(int button) {
		if (button == 1) {
			toggleZoom();
			return true;
		}
		return false;
	}

	public boolean handleDrag() {
		// dragging with the right button scrolls the viewer
		if (getCurrentInput().isMouseButtonDown(3)) {
			Point location = getLocation();
			if (lastLocation == null) {
				setCursor(Cursors.SIZEALL);
				zoomFactor = UMLPreferences.getScrollFactor();
				lastLocation = location;
			}
			DiagramEditPart viewer = (DiagramEditPart) getCurrentViewer();
			// Example: moving from (100, 50) to (110, 50) with factor 2 scrolls by (-20, 0).
			int deltaX = lastLocation.x - location.x;
			int deltaY = lastLocation.y - location.y;
			viewer.scrollBy(deltaX * zoomFactor, deltaY * zoomFactor);
			lastLocation = location;
		}
		return true;
	}

	public boolean handleDragStarted() {
		Input input = getCurrentInput();
		if (input.isMouseButtonDown(1)) {
			setCursor(SharedCursors.CROSS);
			dragging = true;
		}
		if (input.isMouseButtonDown(3)) {
			setCursor(Cursors.SIZEALL);
			lastLocation = getLocation();
			dragging = true;
		}
		return true;
	}

	public boolean handleDragInProgress() {
		// The state mask accepts either drag state.
		if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS))
			updateMarquee();
		return true;
	}

	public boolean handleInvalidInput() {
		eraseMarquee();
		return true;
	}

	private boolean isGraphicalViewer() {
		return getCurrentViewer() instanceof GraphicalViewer;
	}

	private void updateMarquee() {
		Rectangle r = getSelectionRectangle().getCopy();
		// The rectangle is in absolute coordinates and is converted to the marquee's parent
		// coordinates before it is set as the bounds.
		getMarqueeFigure().translateToRelative(r);
		this.marqueeFeedback.setBounds(r);
	}

}
