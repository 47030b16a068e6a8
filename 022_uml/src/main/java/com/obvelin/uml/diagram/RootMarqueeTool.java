package com.obvelin.uml.diagram;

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
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.SharedCursors;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * An tool for performing marquee selection on the root edit part. Can be used
 * in cases such as drawing a selection marquee on a graphical viewer. Although
 * this tool can act on any EditPart, it is most intuitively used on the root
 * edit part (i.e. a free-form layer).
 * 
 */
public class RootMarqueeTool extends AbstractTool {

	/** Selection mode where any current selections are cleared */
	public static final int TOGGLE_MODE = 1;
	/** Append selection mode where selected parts are appended to current list */
	public static final int APPEND_MODE = 2;

	/**
	 * Starts at 0, which matches neither constant. Any mode but APPEND_MODE replaces the viewer
	 * selection.
	 */
	private int selectionMode;
	private Shape marqueeFeedback;
	/**
	 * Cache of all edit parts below the root, emptied on deactivate. For an empty diagram it stays
	 * empty and is recollected on each call.
	 */
	private List allEditParts = new ArrayList();
	private List selectedParts;
	private Request targetRequest;

	private Point lastLocation;
	/**
	 * Multiplier for right-button panning, read from preferences when a pan first moves.
	 */
	private int moveScale = 1;

	/**
	 * One shared request serves both the selection test and the target feedback.
	 */
	private static final Request SELECTION_REQUEST = new Request(
			RequestConstants.REQ_SELECTION);

	/**
	 * Default Constructor
	 */
	public RootMarqueeTool() {
		setDefaultCursor(SharedCursors.CROSS);
	}

	/**
	 * Gets the selected Edit Parts
	 * 
	 * @return the edit parts
	 */
	private List getSelectedEditParts() {
		// A part qualifies when its absolute bounds lie wholly inside the marquee, it is visible,
		// and it is its own selection target. Each qualifying part is then replaced by its
		// outermost qualifying ancestor, and each part is listed once.
		List selected = new ArrayList();
		List targets = new ArrayList();
		List children = getAllEditParts();
		Hashtable map = new Hashtable();
		EditPart part;
		GraphicalEditPart gPart;
		IFigure fig;
		Rectangle r;
		for (int i = 0; i < children.size(); i++) {
			part = (EditPart) children.get(i);
			gPart = (GraphicalEditPart) part;
			fig = gPart.getFigure();

			// Copied because translateToAbsolute changes the rectangle in place, and the figure's
			// own bounds must stay untouched.
			r = fig.getBounds().getCopy();
			fig.translateToAbsolute(r);
			if (getMarqueeRectangle().contains(r.getTopLeft())
					&& getMarqueeRectangle().contains(r.getBottomRight())
					&& fig.isVisible()) {
				if (part.getTargetEditPart(getSelectionRequest()) == part) {
					selected.add(part);
					map.put(part, part);
				}
			}
		}

		for (int i = 0; i < selected.size(); i++) {
			part = (EditPart) selected.get(i);
			EditPart best = part;
			while (part != null) {
				if (map.get(part) != null)
					best = part;
				part = part.getParent();
			}
			if (!targets.contains(best))
				targets.add(best);
		}
		return targets;
	}

	/**
	 * Creates a request used to update the target feedback during marquee
	 * selection.
	 * 
	 * @return the request
	 */
	private Request getSelectionRequest() {
		return SELECTION_REQUEST;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#deactivate()
	 */
	@Override
	public void deactivate() {
		// Feedback exists only while a drag is in progress.
		if (isInState(STATE_DRAG_IN_PROGRESS)) {
			eraseMarquee();
			eraseSelectionFeedback();
		}
		super.deactivate();
		// Dropping the cache makes the next activation see parts added in the meantime.
		allEditParts = new ArrayList();
		setState(STATE_TERMINAL);
	}

	/**
	 * Removes the marquee feedback figure
	 */
	private void eraseMarquee() {
		if (marqueeFeedback != null) {
			removeFeedback(marqueeFeedback);
			marqueeFeedback = null;
		}
	}

	/**
	 * Erase the feedback for selected objects
	 */
	private void eraseSelectionFeedback() {
		if (selectedParts == null)
			return;
		ListIterator li = selectedParts.listIterator();
		while (li.hasNext())
			((EditPart) li.next()).eraseTargetFeedback(getTargetRequest());
	}

	/**
	 * Collects the children for the edit part following the contents children
	 * path
	 * 
	 * @param parent
	 *            the edit part to collect children for
	 * @param list
	 *            the list to add the children to
	 * @return the original list
	 */
	private List collectChildren(EditPart parent, List list) {
		List children = parent.getChildren();
		for (int i = 0; i < children.size(); i++) {
			// Walks depth first, parent before children, and leaves out the root itself. Every
			// descendant must be a GraphicalEditPart.
			GraphicalEditPart gPart = (GraphicalEditPart) children.get(i);
			list.add(gPart);
			collectChildren(gPart, list);
		}
		return list;
	}

	/**
	 * Gets all the edit parts for the edit part.
	 * 
	 * @return the list of edit parts
	 */
	private List getAllEditParts() {
		/*
		 * We cache this list so that we don't have to keep recomputing it.
		 * We'll clear this when we deactivate.
		 */
		if (allEditParts.isEmpty())
			allEditParts = collectChildren(getCurrentViewer()
					.getRootEditPart(), new ArrayList());
		return allEditParts;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#getCommandName()
	 */
	public String getCommandName() {
		return REQ_SELECTION;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#getDebugName()
	 */
	public String getDebugName() {
		return "Root Marquee Tool"; //$NON-NLS-1$
	}

	/**
	 * Get the marquee figure
	 * 
	 * @return the figure
	 */
	private IFigure getMarqueeFigure() {
		if (marqueeFeedback == null) {
			marqueeFeedback = new RectangleFigure();
			FigureUtilities.makeGhostShape(marqueeFeedback);
			marqueeFeedback.setFill(false);
			marqueeFeedback.setLineStyle(Graphics.LINE_DASHDOT);
			marqueeFeedback.setForegroundColor(ColorConstants.white);
			addFeedback(marqueeFeedback);
		}
		return marqueeFeedback;
	}

	/*
	 * Reminder: This is absolute coordinates.
	 */
	/**
	 * Translates the start location and current location into a rectangle
	 * 
	 * @return the marquee rectangle.
	 */
	private Rectangle getMarqueeRectangle() {
		// The two-point constructor covers both points in any drag direction. Example: start
		// (50,40) and current (10,20) give x=10, y=20, w=40, h=20.
		return new Rectangle(getStartLocation(), getLocation());
	}

	/**
	 * Returns the marquee selection mode, either TOGGLE_MODE or APPEND_MODE
	 * 
	 * @return the selection mode
	 */
	private int getSelectionMode() {
		return selectionMode;
	}

	/**
	 * Get the request used for targeting for edition enabling.
	 * 
	 * @return the target request
	 */
	private Request getTargetRequest() {
		if (targetRequest == null)
			targetRequest = getSelectionRequest();
		return targetRequest;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleButtonDown(int)
	 */
	public boolean handleButtonDown(int button) {
		lastLocation = null;
		// In a non-graphical viewer the press is consumed and no drag starts.
		if (!isGraphicalViewer())
			return true;
		// Any button but the first invalidates the tool, so the transition below fails because the
		// state is no longer initial.
		if (button != 1) {
			setState(STATE_INVALID);
			handleInvalidInput();
		}
		if (stateTransition(STATE_INITIAL, STATE_DRAG_IN_PROGRESS)) {
			// Ctrl takes precedence over Shift. With neither key held, the mode goes back to 0.
			if (getCurrentInput().isControlKeyDown())
				setSelectionMode(TOGGLE_MODE);
			else if (getCurrentInput().isShiftKeyDown())
				setSelectionMode(APPEND_MODE);
			else
				setSelectionMode(0);
		}
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleButtonUp(int)
	 */
	public boolean handleButtonUp(int button) {
		if (stateTransition(STATE_DRAG_IN_PROGRESS, STATE_TERMINAL)) {
			eraseSelectionFeedback();
			eraseMarquee();
			applySelection();
		}
		// The tool finishes on every release, even when no drag was in progress.
		handleFinished();
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleDrag()
	 */
	public boolean handleDrag() {
		// The right button pans the view against the mouse motion. Example: moving from x=100 to
		// x=90 with scale 2 scrolls by +20.
		if (getCurrentInput().isMouseButtonDown(3)) {
			Point loc = getLocation();
			// Set on the first pan step, so that step's delta is zero.
			if (lastLocation == null) {
				setCursor(Cursors.SIZEALL);
				moveScale = UMLPreferences.getDefaultBorderWidth();
				lastLocation = loc;
			}
			DiagramEditorPart viewer = (DiagramEditorPart) getCurrentViewer();
			int deltaX = lastLocation.x - loc.x;
			int deltaY = lastLocation.y - loc.y;
			viewer.scrollViewBy(deltaX * moveScale, deltaY * moveScale);
			lastLocation = loc;
		}
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleDragStarted()
	 */
	public boolean handleDragStarted() {
		if (getCurrentInput().isMouseButtonDown(3)) {
			setCursor(Cursors.SIZEALL);
			lastLocation = getLocation();
		}
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleDragInProgress()
	 */
	public boolean handleDragInProgress() {
		// Old feedback is erased before recomputing, so parts that left the marquee lose their
		// highlight.
		if (isInState(STATE_DRAG | STATE_DRAG_IN_PROGRESS)) {
			updateMarquee();
			eraseSelectionFeedback();
			selectedParts = getSelectedEditParts();
			showSelectionFeedback();
		}
		return true;
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#handleInvalidInput()
	 */
	public boolean handleInvalidInput() {
		eraseSelectionFeedback();
		eraseMarquee();
		return true;
	}

	/**
	 * Return true if the current viewer is a graphical viewer
	 * 
	 * @return <code>true</code> if the current viewer is a graphical viewer
	 */
	private boolean isGraphicalViewer() {
		return getCurrentViewer() instanceof GraphicalViewer;
	}

	/**
	 * Apply the selection
	 */
	public void applySelection() {
		EditPartViewer viewer = getCurrentViewer();
		// Recomputed from the final mouse position rather than reusing the last feedback list.
		List selection = getSelectedEditParts();
		EditPart ep;
		if (getSelectionMode() == APPEND_MODE) {
			for (int i = 0; i < selection.size(); i++) {
				ep = (EditPart) selection.get(i);
				viewer.appendSelection(ep);
			}
		} else {
			viewer.setSelection(new StructuredSelection(selection));
		}
	}

	/**
	 * Sets the viewer which is being targeted.
	 * 
	 * @see org.eclipse.gef.tools.AbstractTool#setViewer(org.eclipse.gef.EditPartViewer)
	 */
	@Override
	public void setViewer(EditPartViewer viewer) {
		// Re-setting the same viewer is skipped to keep the current state and cursor.
		if (viewer == getCurrentViewer())
			return;
		super.setViewer(viewer);
		if (viewer instanceof GraphicalViewer)
			setDefaultCursor(SharedCursors.CROSS);
		else
			setDefaultCursor(SharedCursors.NO);
	}

	/**
	 * Sets the selection mode to the given mode.
	 * 
	 * @param mode
	 *            the new selection mode
	 */
	private void setSelectionMode(int mode) {
		selectionMode = mode;
	}

	/**
	 * Update the marque selection
	 */
	private void updateMarquee() {
		Rectangle r = getMarqueeRectangle().getCopy();
		// The marquee rectangle is absolute and must be converted to the feedback layer's
		// coordinates before it is used as bounds.
		getMarqueeFigure().translateToRelative(r);
		getMarqueeFigure().setBounds(r);
	}

	/**
	 * Sets the feedback for each Selected part
	 */
	private void showSelectionFeedback() {
		EditPart part;
		for (int i = 0; i < selectedParts.size(); i++) {
			part = (EditPart) selectedParts.get(i);
			part.showTargetFeedback(getTargetRequest());
		}
	}

}
