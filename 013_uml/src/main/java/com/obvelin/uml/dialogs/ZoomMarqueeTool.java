/*
 * Turns mouse gestures on a graphical viewer into zoom and scroll actions on the diagram's zoom
 * manager. A left press enters the drag state, while a right press is marked invalid, so only left
 * drags draw the dashed marquee feedback. handleDragStarted records whether the pointer moved past
 * a drag. mouseUp uses that flag to choose among zooming to the marquee, zooming in or out at the
 * pointer, or doing nothing after a right-drag scroll. A left double-click toggles zoom-to-fit
 * through the manager's state stack.
 */
package com.obvelin.uml.dialogs;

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
 * A tool that zooms in on a left click, out on a right click, to the dragged
 * marquee on a left drag, and scrolls the viewer on a right drag.
 */
public class ZoomMarqueeTool extends AbstractTool implements DragTracker {

	/**
	 * Its type string is the same one getCommandName returns.
	 */
	private static final Request zoomRequest = new Request(
			"selection.zoom");//$NON-NLS-1$

	private Shape feedbackFigure;
	private List allParts = new ArrayList();
	private Request targetRequest;

	/**
	 * Previous pointer position during a right drag, used to compute each scroll step.
	 */
	private Point lastPoint;		//right button moving
	private int dragScale = 1;
	/**
	 * Set once a drag starts; mouseUp reads it to tell a click from a drag and then clears it.
	 */
	private boolean dragStarted = false;

	public ZoomMarqueeTool() {
		setDefaultCursor(Images.getCursor("cursor.zoom"));//$NON-NLS-1$
	}

	private List findEnclosedParts() {
		List squashedResult = new ArrayList();
		List result = new ArrayList();
		List parts = getAllParts();

		// Do inclusion rules here
		Hashtable hash = new Hashtable();
		for (int i = 0; i < parts.size(); i++) {
			EditPart part = (EditPart) parts.get(i);
			IFigure f = ((GraphicalEditPart) part).getFigure();
			Rectangle r = f.getBounds().getCopy();
			f.translateToAbsolute(r);
			if (getMarqueeBounds().contains(r.getTopLeft())
					&& getMarqueeBounds().contains(r.getBottomRight())
					&& f.isVisible()
					&& part.getTargetEditPart(getZoomRequest()) == part) {
				squashedResult.add(part);
				hash.put(part, part);
			}
		}

		// Replace each enclosed part by its outermost enclosed ancestor
		for (int i = 0; i < squashedResult.size(); i++) {
			EditPart part = (EditPart) squashedResult.get(i);
			EditPart container = part;
			while (part != null) {
				if (hash.get(part) != null)
					container = part;
				part = part.getParent();
			}
			result.add(container);
		}
		return result;
	}

	private Request getZoomRequest() {
		return zoomRequest;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#deactivate()
	 */
	public void deactivate() {
		// Removes the marquee if the tool is deactivated mid-drag, before the superclass resets
		// the tool.
		if (isInState(STATE_DRAG_IN_PROGRESS)) {
			removeMarqueeFeedback();
		}
		super.deactivate();
		// reset allParts to be safe when children change.
		allParts = new ArrayList();
		setState(STATE_TERMINAL);
	}

	private void removeMarqueeFeedback() {
		if (feedbackFigure != null) {
			removeFeedback(feedbackFigure);
			feedbackFigure = null;
		}
	}

	private List collectChildren(EditPart parent, List result) {
		List list = parent.getChildren();
		for (int i = 0; i < list.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart) list.get(i);
			result.add(child);
			collectChildren(child, result);
		}
		return result;
	}

	private List getAllParts() {
		if (allParts.isEmpty()) {
			EditPartViewer viewer = getCurrentViewer();
			allParts = collectChildren(viewer.getRootEditPart(),
					new ArrayList());
		}
		return allParts;
	}

	/**
	 * 
	 * @see AbstractTool#getCommandName()
	 */
	protected String getCommandName() {
		return "selection.zoom";//$NON-NLS-1$
	}

	/**
	 * 
	 * @see org.eclipse.gef.EditPart#getDebugName()
	 */
	protected String getDebugName() {
		return getClass().getName();
	}

	private IFigure getMarqueeFigure() {
		// Created and added to the feedback layer on the first drag update; removeMarqueeFeedback
		// nulls it, so each drag gets a new figure.
		if (feedbackFigure == null) {
			feedbackFigure = new RectangleFigure();
			FigureUtilities.makeGhostShape(feedbackFigure);
			feedbackFigure.setFill(false);
			feedbackFigure.setLineStyle(Graphics.LINE_DASHDOT);
			feedbackFigure.setForegroundColor(ColorConstants.white);
			addFeedback(feedbackFigure);
		}
		return feedbackFigure;
	}

	private Rectangle getMarqueeBounds() {
		// Spans the press point and the current point in whichever direction the drag went, e.g.
		// start (200,40) and pointer (120,90) give a box whose top-left is (120,40).
		return new Rectangle(getStartLocation(), getLocation());
	}

	/**
	 * The request used for target feedback.
	 * 
	 * @return the request
	 */
	private Request getTargetRequest() {
		if (targetRequest == null) {
			targetRequest = getZoomRequest();
		}
		return targetRequest;
	}

	/**
	 * @see AbstractTool#handleButtonDown(int)
	 */
	protected boolean handleButtonDown(int button) {
		if (!isGraphicalViewer()) {
			return true;
		}
		// A non-left press marks the input invalid, so the transition below fails and no marquee
		// is drawn for it; mouseUp can still zoom out.
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
		}
		stateTransition(STATE_INITIAL, STATE_DRAG_IN_PROGRESS);
		return true;
	}

	/**
	 * @see AbstractTool#handleButtonUp(int)
	 */
	protected boolean handleButtonUp(int button) {
		// Restores the default cursor after a drag set the cross or move cursor.
		setCursor(getDefaultCursor());
		return true;
	}

	public void mouseUp(MouseEvent e, EditPartViewer viewer) {

		// Only a left press reaches the drag state, and the marquee zoom also needs a real drag,
		// so a plain click is left to the branches below.
		if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			removeMarqueeFeedback();
			if (e.button == 1 && dragStarted) {
				zoomToMarquee();
			}
		}
		super.mouseUp(e, viewer);

		// Clicks without a drag zoom at the pointer, left in and right out; a right drag only
		// scrolled, so it zooms nothing.
		if (e.button == 1 && !dragStarted) {
			zoomIn();
		} else if (e.button == 3 && !dragStarted) {
			zoomOut();
		}
		// Cleared so the next gesture starts as a click.
		dragStarted = false;
	}

	protected DiagramZoomManager getZoomManager() {
		// Casts the current viewer to DiagramEditPart; its diagram model serves as the zoom
		// manager.
		return ((DiagramEditPart) getCurrentViewer()).getDiagramModel();
	}

	public void zoomIn() {
		getZoomManager().zoomInAt(getLocation());
	}

	public void zoomOut() {
		getZoomManager().zoomOutAt(getLocation());
	}

	public void toggleZoom() {
		DiagramZoomManager manager = getZoomManager();
		// Undoes a fit by restoring the state pushed when fitting, then clears the history;
		// otherwise it saves the current state so a second toggle can return to it.
		if (manager.isZoomToFit()) {
			manager.popState();
			manager.clearHistory();
		} else {
			manager.pushState();
			manager.zoomToFit();
		}
	}
	
	protected void zoomToMarquee() {
		getZoomManager().zoomToRectangle(getMarqueeBounds());
	}
	
	protected boolean handleDoubleClick(int button) {
		if (button == 1) {
			toggleZoom();
			return true;
		}
		// Other buttons are reported as not handled.
		return false;
	}

	/**
	 * Scrolls the viewer while the right mouse button is dragged.
	 */
	protected boolean handleDrag() {
		if (getCurrentInput().isMouseButtonDown(3)) {
			Point currentPoint = getLocation();

			// First move of a right drag: shows the move cursor and reads the scroll factor from
			// preferences.
			if (lastPoint == null) {
				setCursor(Cursors.SIZEALL);
				dragScale = UMLPreferences.getDragScrollFactor();
				lastPoint = currentPoint;
			}
			DiagramEditPart diagramEditPart = (DiagramEditPart) getCurrentViewer();
			// Scrolls by the pointer delta times the factor, opposite to the motion: moving from
			// (100,50) to (90,60) with factor 2 scrolls by (20,-20).
			int xx = (lastPoint.x - currentPoint.x) * dragScale;
			int yy = (lastPoint.y - currentPoint.y) * dragScale;
			diagramEditPart.scrollBy(xx, yy);
			lastPoint = currentPoint;
		}
		return true;
	}

	protected boolean handleDragStarted() {
		Input input = getCurrentInput();
		// Both buttons mark the gesture as a drag; only the right one anchors lastPoint for
		// scrolling.
		if(input.isMouseButtonDown(1)){
			setCursor(SharedCursors.CROSS);
			dragStarted = true;
		}
		if (input.isMouseButtonDown(3)) {
			setCursor(Cursors.SIZEALL);
			lastPoint = getLocation();
			dragStarted = true;
		}

		return true;
	}

	/**
	 * Updates the marquee while dragging.
	 */
	protected boolean handleDragInProgress() {
		// Right drags leave the state invalid, so only left drags update the marquee.
		if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS)) {
			updateMarqueeBounds();
		}
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.TargetingTool#handleInvalidInput()
	 */
	protected boolean handleInvalidInput() {
		removeMarqueeFeedback();
		return true;
	}

	private boolean isGraphicalViewer() {
		return getCurrentViewer() instanceof GraphicalViewer;
	}

	private void updateMarqueeBounds() {
		Rectangle r = getMarqueeBounds().getCopy();
		// The marquee bounds are in viewer coordinates; translating them to the feedback figure's
		// coordinates keeps the box under the pointer when the diagram is zoomed.
		getMarqueeFigure().translateToRelative(r);
		getMarqueeFigure().setBounds(r);
	}

}
