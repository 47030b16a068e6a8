/*
 * GEF tool and drag tracker that drives the editor's DiagramZoomManager. Button-down only arms a
 * drag state, and mouseUp does the work: after a left drag it zooms to the dragged rectangle,
 * otherwise it zooms around the pointer. A left drag shows a dashed ghost rectangle spanning the
 * start and current locations, and a right drag scrolls the view on each move. The dragging flag
 * and dragLocation carry state between these handlers and are cleared at the end of mouseUp.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPreferences;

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

/**
 * Tool that zooms in on a left click, out on a right click, toggles the zoom
 * on a double click, zooms to a rectangle dragged with the left button and
 * scrolls the view while dragging with the right button.
 */
public class ZoomSelectionTool extends AbstractTool implements DragTracker {
	/**
	 * Shared request; an edit part counts as a zoom candidate in getEnclosedEditParts only if it
	 * returns itself as target for it.
	 */
	private static final Request ZOOM_REQUEST = new Request(
			"selection.zoom");
	/**
	 * Dashed rectangle created by getFeedbackFigure and removed by clearFeedback.
	 */
	private Shape feedback;
	private List allEditParts = new ArrayList();
	private Request request;
	/**
	 * Scroll multiplier for right drags; handleDrag reloads it from UMLPreferences whenever
	 * dragLocation is null.
	 */
	private int zoomFactor = 1;
	/**
	 * Last pointer position seen during a right drag; null between gestures.
	 */
	private Point dragLocation;
	/**
	 * Set once a drag starts with the left or right button, so mouseUp can tell a drag from a
	 * plain click.
	 */
	private boolean dragging = false;

	public ZoomSelectionTool() {
		super();
		setDefaultCursor(DiagramImages.getCursor("cursor.zoom"));
	}

	/**
	 * First pass keeps visible parts whose absolute bounds lie fully inside the selection and that
	 * target themselves for ZOOM_REQUEST. The second pass replaces each kept part with its highest
	 * kept ancestor, so a kept group G with a kept child C gives [G, G].
	 */
	private List getEnclosedEditParts() {
		List temp = new ArrayList();
		List result = new ArrayList();
		List allParts = getAllEditParts();
		Hashtable tbl = new Hashtable();
		for (int i = 0; i < allParts.size(); i++) {
			EditPart ep = (EditPart) allParts.get(i);
			IFigure container = ((GraphicalEditPart) ep).getFigure();
			// The copy keeps translateToAbsolute from changing the figure's own bounds rectangle.
			Rectangle r = container.getBounds().getCopy();
			container.translateToAbsolute(r);
			if (getSelectionRectangle().contains(r.getTopLeft())
					&& getSelectionRectangle().contains(r.getBottomRight())
					&& container.isVisible()
					&& (ep.getTargetEditPart(ZOOM_REQUEST) == ep)) {
				temp.add(ep);
				tbl.put(ep, ep);
			}
		}

		for (int i = 0; i < temp.size(); i++) {
			EditPart lastTarget = (EditPart) temp.get(i);
			EditPart tmpParent = (EditPart) lastTarget;
			// The climb runs to the root, so the highest kept ancestor wins rather than the
			// nearest.
			while (tmpParent != null) {
				if ((tbl.get(tmpParent)) != null)
					lastTarget = tmpParent;
				tmpParent = tmpParent.getParent();
			}
			result.add(lastTarget);
		}
		return result;
	}

	private Request getZoomRequest() {
		return ZOOM_REQUEST;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#deactivate()
	 */
	@Override
	public void deactivate() {

		if (isInState(STATE_DRAG_IN_PROGRESS))
			// drop the feedback when deactivated in the middle of a drag
			clearFeedback();
		super.deactivate();
		// Emptying the cache makes the next use collect edit parts again from whichever viewer is
		// then current.
		allEditParts = new ArrayList();
		setState(STATE_TERMINAL);
	}

	private void clearFeedback() {
		if (feedback != null) {
			removeFeedback(feedback);
			feedback = null;
		}
	}

	/**
	 * Depth-first pre-order into the single list passed down; each child comes before its own
	 * children, and the starting part itself is not added.
	 */
	private List collectChildren(EditPart parent, List result) {
		List children = parent.getChildren();
		for (int i = 0; i < children.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart) children.get(i);
			result.add(child);
			collectChildren(child, result);
		}

		return result;
	}

	private List getAllEditParts() {
		// An empty list means not yet collected, so a viewer with no edit parts is walked again on
		// every call.
		if (allEditParts.isEmpty()) {
			allEditParts = collectChildren(getCurrentViewer()
					.getRootEditPart(), new ArrayList());
		}
		return allEditParts;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#getCommandName()
	 */
	public String getCommandName() {
		return "selection.zoom";
	}

	/**
	 * @see org.eclipse.gef.Tool#getDebugName()
	 */
	public String getDebugName() {
		return getClass().getName();
	}

	/**
	 * Built on first use and added as feedback right away, so clearFeedback is what removes it
	 * again.
	 */
	private IFigure getFeedbackFigure() {
		if (feedback == null) {
			feedback = new RectangleFigure();
			FigureUtilities.makeGhostShape(feedback);
			feedback.setFill(false);
			feedback.setLineStyle(Graphics.LINE_DASHDOT);
			feedback.setForegroundColor(ColorConstants.white);
			addFeedback(feedback);
		}
		return feedback;
	}

	/**
	 * Spans the mouse-down and current locations in viewer coordinates; Draw2D normalizes the
	 * corners, so a start at (50,40) and current at (10,20) gives top-left (10,20).
	 */
	private Rectangle getSelectionRectangle() {
		return new Rectangle(getStartLocation(), getLocation());
	}

	private Request getRequest() {
		if (request == null)
			request = getZoomRequest();
		return request;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleButtonDown(int)
	 */
	public boolean handleButtonDown(int button) {
		// Events from non-graphical viewers are ignored but still reported as handled.
		if (!isGraphicalViewer())
			return true;
		// A finished or invalid earlier gesture is reset so that a new one can begin.
		if (isInState(STATE_TERMINAL | STATE_INVALID))
			setState(STATE_INITIAL);
		// For any button other than the left one, the state becomes invalid, the transition below
		// fails and no drag state begins; a right click still zooms out in mouseUp because
		// dragging stays false.
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
		}
		stateTransition(STATE_INITIAL, STATE_DRAG_IN_PROGRESS);
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleButtonUp(int)
	 */
	public boolean handleButtonUp(int button) {
		// Puts back the zoom cursor after a drag changed it to a cross or move cursor.
		setCursor(getDefaultCursor());
		return true;
	}

	/**
	 * @see org.eclipse.gef.Tool#mouseUp(org.eclipse.swt.events.MouseEvent,
	 *      org.eclipse.gef.EditPartViewer)
	 */
	@Override
	public void mouseUp(MouseEvent me, EditPartViewer viewer) {
		// Only a gesture begun with the left button reaches this branch, and the rectangle zoom
		// also needs an actual drag.
		if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			clearFeedback();
			if ((me.button == 1) && dragging) {
				zoomToSelection();
			}
		}

		super.mouseUp(me, viewer);

		// Zooming centers on the pointer location at release; a drag with either button suppresses
		// both zoom steps.
		if ((me.button == 1) && !dragging) {
			zoomIn();
		} else if (me.button == 3 && !dragging) {
			zoomOut();
		}

		// Cleared last so the next gesture counts as a click until a drag begins.
		dragging = false;
		dragLocation = null;

	}

	public DiagramZoomManager getZoomManager() {
		// The current viewer must be a DiagramEditorPart, otherwise this cast throws
		// ClassCastException.
		return ((DiagramEditorPart) getCurrentViewer()).getZoomManager();
	}

	public void zoomIn() {
		getZoomManager().zoomIn(getLocation());
	}

	public void zoomOut() {
		getZoomManager().zoomOut(getLocation());
	}

	/**
	 * A zoomed view returns to the normal zoom and its saved position; otherwise the position is
	 * saved first, so a later reset can return to it, and then the whole diagram is fitted.
	 */
	public void toggleZoom() {
		DiagramZoomManager manager = getZoomManager();
		if (manager.isZoomed()) {
			manager.resetZoom();
			manager.restoreViewLocation();
		} else {
			manager.saveViewLocation();
			manager.zoomToFit();
		}

	}

	public void zoomToSelection() {
		getZoomManager().zoomTo(getSelectionRectangle());
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleDoubleClick(int)
	 */
	public boolean handleDoubleClick(int button) {
		// Only the left button toggles; returning false leaves other double clicks unhandled.
		if (button == 1) {
			toggleZoom();
			return true;
		}
		return false;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleDrag()
	 */
	public boolean handleDrag() {
		AbstractTool.Input input = getCurrentInput();
		// The first right-drag event stores the start point and loads the factor, and each event
		// then scrolls by the movement since the last one times zoomFactor. For example, moving
		// from x 100 to x 90 with factor 2 scrolls by +20.
		if (input.isMouseButtonDown(3)) {
			Point currentLocation = getLocation();
			if (dragLocation == null) {
				setCursor(Cursors.SIZEALL);
				zoomFactor = UMLPreferences.getDefaultBorderWidth();
				dragLocation = currentLocation;
			}
			DiagramEditorPart editor = (DiagramEditorPart) getCurrentViewer();
			int deltaX = dragLocation.x - currentLocation.x;
			int deltaY = dragLocation.y - currentLocation.y;
			// scroll view by the amount dragged
			editor.scrollViewBy(deltaX * zoomFactor, deltaY * zoomFactor);

			// Storing the current point makes the next event scroll only by the new movement.
			dragLocation = currentLocation;
		}
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleDragStarted()
	 */
	public boolean handleDragStarted() {
		AbstractTool.Input input = getCurrentInput();
		// A left drag switches to the cross cursor and marks the gesture as a drag, so mouseUp
		// zooms to the rectangle.
		if (input.isMouseButtonDown(1)) {
			setCursor(SharedCursors.CROSS);
			dragging = true;
		}

		// If both buttons are down, both branches run and the move cursor wins.
		if (input.isMouseButtonDown(3)) {
			setCursor(Cursors.SIZEALL);
			dragLocation = getLocation();
			dragging = true;
		}
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleDragInProgress()
	 */
	public boolean handleDragInProgress() {
		// The rectangle follows the pointer only in drag states, which only a left-button press
		// can enter.
		if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS))
			updateFeedback();
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleInvalidInput()
	 */
	public boolean handleInvalidInput() {
		// Invalid input removes any rectangle but leaves the dragging flag for mouseUp.
		clearFeedback();
		return true;
	}

	private boolean isGraphicalViewer() {
		return getCurrentViewer() instanceof GraphicalViewer;
	}

	private void updateFeedback() {
		Rectangle r = getSelectionRectangle().getCopy();
		// The selection is in viewer coordinates, so it is converted into the feedback figure's
		// coordinates before being used as its bounds.
		getFeedbackFigure().translateToRelative(r);
		getFeedbackFigure().setBounds(r);
	}

}
