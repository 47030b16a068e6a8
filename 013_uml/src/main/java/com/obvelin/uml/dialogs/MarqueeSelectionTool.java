package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * A tool used to select multiple EditParts by dragging a marquee (or rubber
 * band) over them. Dragging with the right mouse button scrolls the viewer.
 */
public class MarqueeSelectionTool extends AbstractTool {

	/**
	 * {@link #getSelectMode() select mode} constant
	 */
	static final int MODE_TOGGLE = 1;
	/**
	 * {@link #getSelectMode() select mode} constant
	 */
	static final int MODE_APPEND = 2;

	/**
	 * Zero unless a modifier key sets it at button down. Only MODE_APPEND changes how the selection is applied;
	 * MODE_TOGGLE replaces it like the default.
	 */
	private int selectMode;
	private Shape feedbackFigure;
	/**
	 * Flattened tree of all edit parts, built lazily when empty and reset on deactivate.
	 */
	private List allParts = new ArrayList();
	private List selectedParts;
	private Request targetRequest;

	/**
	 * Last pointer position during a right-button drag; when null, the next drag event starts a
	 * new scroll.
	 */
	private Point lastPoint;// right button moving
	private int dragScale = 1;

	private static final Request selectionRequest = new Request(org.eclipse.gef.RequestConstants.REQ_SELECTION);

	/**
	 * Constructor
	 */
	public MarqueeSelectionTool() {
		setDefaultCursor(SharedCursors.CROSS);
	}

	/**
	 * Returns the parts whose absolute bounds lie wholly inside the marquee, are visible and are
	 * their own selection target. Each is replaced by its outermost enclosed ancestor, so a part
	 * and its container are never both listed, and no part is listed twice.
	 */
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
			// Figure bounds are relative to the parent; absolute coordinates match the mouse
			// locations the marquee is built from.
			f.translateToAbsolute(r);
			// Parts whose getTargetEditPart returns another part are skipped.
			if (getMarqueeBounds().contains(r.getTopLeft())
					&& getMarqueeBounds().contains(r.getBottomRight())
					&& f.isVisible() && part.getTargetEditPart(getSelectionRequest()) == part) {
				squashedResult.add(part);
				// Used as a membership set for the ancestor walk below.
				hash.put(part, part);
			}
		}

		// Replace each enclosed part by its outermost enclosed ancestor
		for (int i = 0; i < squashedResult.size(); i++) {
			EditPart part = (EditPart) squashedResult.get(i);
			EditPart container = part;
			// Walks up to the root; the last match is the outermost. Example: child C in enclosed
			// B in enclosed A gives A.
			while (part != null) {
				if (hash.get(part) != null) {
					container = part;
				}
				part = part.getParent();
			}
			if (!result.contains(container)) {
				result.add(container);
			}
		}
		return result;
	}

	private Request getSelectionRequest() {
		return selectionRequest;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#deactivate()
	 */
	public void deactivate() {
		// Feedback exists only while a drag is running.
		if (isInState(STATE_DRAG_IN_PROGRESS)) {
			removeMarqueeFeedback();
			eraseTargetFeedbacks();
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

	private void eraseTargetFeedbacks() {
		if (selectedParts == null) {
			return;
		}
		ListIterator it = selectedParts.listIterator();
		while (it.hasNext()) {
			((EditPart) it.next()).eraseTargetFeedback(getTargetRequest());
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

	/**
	 * Built once from the root's whole subtree, depth first, each parent before its children.
	 */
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
		return org.eclipse.gef.RequestConstants.REQ_SELECTION;
	}

	/**
	 * 
	 * @see org.eclipse.gef.EditPart#getDebugName()
	 */
	protected String getDebugName() {
		return "Root Marquee Tool";//$NON-NLS-1$
	}

	private IFigure getMarqueeFigure() {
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
		// Normalised by draw2d, so dragging up or left still gives a non-negative size.
		return new Rectangle(getStartLocation(), getLocation());
	}

	private int getSelectMode() {
		return selectMode;
	}

	/**
	 * The request used when showing and erasing the target feedback of the
	 * enclosed parts.
	 * 
	 * @return the request
	 */
	private Request getTargetRequest() {
		if (targetRequest == null) {
			targetRequest = getSelectionRequest();
		}
		return targetRequest;
	}

	/**
	 * @see AbstractTool#handleButtonDown(int)
	 */
	protected boolean handleButtonDown(int button) {
		lastPoint = null;
		// Non-graphical viewers get no marquee; returning true consumes the event.
		if (!isGraphicalViewer()) {
			return true;
		}
		// Non-left buttons make the tool invalid, so the transition below fails and no marquee is
		// drawn. Right-drag scrolling in handleDrag does not depend on the state.
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
		}

		// Ctrl takes precedence over Shift when both are held.
		if (stateTransition(STATE_INITIAL, STATE_DRAG_IN_PROGRESS)) {
			if (getCurrentInput().isControlKeyDown()) {
				setSelectMode(MODE_TOGGLE);
			} else if (getCurrentInput().isShiftKeyDown()) {
				setSelectMode(MODE_APPEND);
			} else {
				setSelectMode(0);
			}
		}
		return true;
	}

	/**
	 * @see AbstractTool#handleButtonUp(int)
	 */
	protected boolean handleButtonUp(int button) {
		// Only a drag that actually started commits a selection; an invalidated one just finishes.
		if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			eraseTargetFeedbacks();
			removeMarqueeFeedback();
			applySelection();
		}
		// Runs in every case; SimpleMarqueeTool overrides it to do nothing.
		handleFinished();
		return true;
	}

	/**
	 * Scrolls the viewer while the right mouse button is dragged.
	 */
	protected boolean handleDrag() {
		// Button 3 is the right button. The view scrolls against the pointer, scaled by the
		// preference: moving 10 px right with factor 2 calls scrollBy(-20, 0).
		if (getCurrentInput().isMouseButtonDown(3)) {
			Point currentPoint = getLocation();

			if (lastPoint == null) {
				setCursor(Cursors.SIZEALL);
				// The factor is read only when a scroll starts, not on every move.
				dragScale = UMLPreferences.getDragScrollFactor();
				lastPoint = currentPoint;
			}
			DiagramEditPart diagramEditPart = (DiagramEditPart) getCurrentViewer();
			int xx = (lastPoint.x - currentPoint.x) * dragScale;
			int yy = (lastPoint.y - currentPoint.y) * dragScale;
			diagramEditPart.scrollBy(xx, yy);
			lastPoint = currentPoint;
		}
		return true;
	}

	protected boolean handleDragStarted() {
		if (getCurrentInput().isMouseButtonDown(3)) {
			setCursor(Cursors.SIZEALL);
			lastPoint = getLocation();
		}

		return true;
	}

	/**
	 * Updates the marquee and shows the target feedback of the parts it
	 * encloses.
	 */
	protected boolean handleDragInProgress() {
		// Bitmask test: true in either drag state.
		if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS)) {
			updateMarqueeBounds();
			// Erase before selectedParts is replaced, or the previously enclosed parts keep their
			// highlight.
			eraseTargetFeedbacks();
			selectedParts = findEnclosedParts();
			showTargetFeedbacks();
		}
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.TargetingTool#handleInvalidInput()
	 */
	protected boolean handleInvalidInput() {
		eraseTargetFeedbacks();
		removeMarqueeFeedback();
		return true;
	}

	private boolean isGraphicalViewer() {
		return getCurrentViewer() instanceof GraphicalViewer;
	}

	/**
	 * Selects the enclosed parts that should be selected.
	 */
	protected void applySelection() {
		EditPartViewer viewer = getCurrentViewer();
		// Recomputed from the final pointer position rather than reusing selectedParts.
		List newSelection = findEnclosedParts();
		if (getSelectMode() == MODE_APPEND) {
			for (int i = 0; i < newSelection.size(); i++) {
				viewer.appendSelection((EditPart) newSelection.get(i));
			}
		} else {
			viewer.setSelection(new StructuredSelection(newSelection));
		}
	}

	public void setViewer(EditPartViewer viewer) {
		// Same viewer: return early so the cursor is not reset.
		if (viewer == getCurrentViewer()) {
			return;
		}

		super.setViewer(viewer);

		if (viewer instanceof GraphicalViewer) {
			setDefaultCursor(SharedCursors.CROSS);
		} else {
			setDefaultCursor(SharedCursors.NO);
		}
	}

	private void setSelectMode(int i) {
		selectMode = i;
	}

	private void updateMarqueeBounds() {
		Rectangle r = getMarqueeBounds().getCopy();
		// Marquee bounds are absolute; the feedback figure needs them relative to its layer.
		getMarqueeFigure().translateToRelative(r);
		getMarqueeFigure().setBounds(r);
	}

	private void showTargetFeedbacks() {
		for (int i = 0; i < selectedParts.size(); i++) {
			((EditPart) selectedParts.get(i))
					.showTargetFeedback(getTargetRequest());
		}
	}
}
