/*
 * GEF targeting tool for zoom mode. It selects the edit part under the mouse, forwards mouse and
 * key events to that part's drag tracker, and swaps the owner editor's context menu while active.
 * Button-down goes from the initial to the drag state, locks the target and installs its tracker;
 * button-up returns to initial and unlocks. Mouse-up is held back by a ClickDelayTask timer so
 * that a double click can cancel it. The pending event, viewer and double-click flag are shared,
 * under synchronization, by mouseUp, mouseDoubleClick and the timer.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.tools.TargetingTool;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Display;

public class ZoomSelectionTool extends TargetingTool {

	/**
	 * Tracker of the pressed edit part; it receives forwarded events until it is replaced or
	 * Escape clears it.
	 */
	private DragTracker dragTracker;
	private AbstractDiagramEditor owner;

	/**
	 * Set by mouseDoubleClick and cleared by savePendingClick; tells mouseUp to deliver at once
	 * instead of waiting.
	 */
	private boolean doubleClicked = false;
	/**
	 * Mouse-up waiting for firePendingMouseUp; it is null when nothing is pending or a double
	 * click has cancelled it.
	 */
	private MouseEvent pendingMouseEvent;
	private EditPartViewer pendingViewer;

	public ZoomSelectionTool(AbstractDiagramEditor arg0) {
		owner = arg0;
	}

	public void activate() {
		super.activate();
		// Installs the editor's context menu for this tool; deactivate restores the default one.
		owner.installContextMenu();
		setDefaultCursor(Images.getCursor("cursor.zoom"));
	}

	public void deactivate() {
		super.deactivate();
		owner.installDefaultContextMenu();
	}

	protected String getCommandName() {
		return "selection.zoom";
	}

	protected String getDebugName() {
		return getClass().getName();
	}

	protected EditPartViewer.Conditional getTargetingConditional() {
		return new TargetEditPartConditional(this);
	}

	protected boolean handleButtonUp(int button) {
		// Returns while another button is still held, so the drag state ends only when the last
		// button is released.
		if (getCurrentInput().isAnyButtonDown())
			return false;
		((SelectionRequest) getTargetRequest()).setLastButtonPressed(0);
		setState(STATE_INITIAL);
		unlockTargetEditPart();
		return true;
	}

	public void setDragTracker(DragTracker tracker) {
		// The same tracker returns early, so it is not deactivated and reactivated. Otherwise the
		// old tracker is deactivated before being replaced, and the new one gets the domain,
		// activation and viewer, in that order.
		if (tracker == dragTracker)
			return;
		if (dragTracker != null)
			dragTracker.deactivate();
		dragTracker = tracker;
		refreshCursor();
		if (dragTracker != null) {
			dragTracker.setEditDomain(getDomain());
			dragTracker.activate();
			dragTracker.setViewer(getCurrentViewer());
		}
	}

	protected Request createTargetRequest() {
		SelectionRequest req = new SelectionRequest();
		req.setType(getCommandName());
		return req;
	}

	protected DragTracker getDragTracker() {
		return dragTracker;
	}

	/**
	 * Stops any active hover.
	 */
	protected void stopHover() {
		if (isHoverActive())
			handleHoverStop();
		setHoverActive(false);
	}

	protected boolean handleButtonDown(int button) {
		// Only a press from the initial state starts a drag; a press during a drag just stops
		// hover and is consumed.
		if (!stateTransition(STATE_INITIAL, STATE_DRAG)) {
			stopHover();
			return true;
		}

		stopHover();
		updateTargetRequest();
		((SelectionRequest) getTargetRequest()).setLastButtonPressed(button);
		updateTargetUnderMouse();

		EditPart targetEditPart = getTargetEditPart();
		if (targetEditPart != null) {
			// The pressed part's tracker takes over, and locking keeps the target fixed until
			// handleButtonUp unlocks it.
			setDragTracker(targetEditPart.getDragTracker(getTargetRequest()));
			lockTargetEditPart(targetEditPart);
			return true;
		}
		return false;
	}

	protected boolean handleMove() {
		stateTransition(16, STATE_INITIAL);
		// Only in the initial state does movement retarget the request and show feedback; during a
		// drag it is left to the tracker.
		if (isInState(STATE_INITIAL)) {
			updateTargetRequest();
			updateTargetUnderMouse();
			showTargetFeedback();
			return true;
		}
		return false;
	}

	protected void updateTargetRequest() {
		SelectionRequest req = (SelectionRequest) getTargetRequest();
		req.setType(getCommandName());
		req.setLocation(getLocation());
	}

	public void keyDown(KeyEvent keyEvent, EditPartViewer viewer) {
		if (getDragTracker() != null)
			getDragTracker().keyDown(keyEvent, viewer);
		super.keyDown(keyEvent, viewer);
	}

	protected boolean isEscapeKey(KeyEvent keyEvent) {
		// Character 27 is the ASCII escape control character.
		if (keyEvent.character == 27)
			return true;
		return false;
	}

	/**
	 * Escape drops any tracker and returns to the initial state. In the initial state, other keys
	 * go to the viewer's key handler, whose result decides whether the key is consumed.
	 */
	protected boolean handleKeyDown(KeyEvent e) {
		stopHover();
		if (isEscapeKey(e)) {
			if (getDragTracker() != null) {
				setDragTracker(null);
			}
			setState(STATE_INITIAL);
			return true;
		} else if (isInState(STATE_INITIAL) && getCurrentViewer().getKeyHandler() != null && getCurrentViewer().getKeyHandler().keyPressed(e))
			return true;
		return false;
	}

	protected boolean handleKeyUp(KeyEvent e) {
		if (isInState(STATE_INITIAL) && getCurrentViewer().getKeyHandler() != null && getCurrentViewer().getKeyHandler().keyReleased(e))
			return true;
		return false;
	}

	public void keyUp(KeyEvent keyEvent, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().keyUp(keyEvent, viewer);
		}
		super.keyUp(keyEvent, viewer);
	}

	public void mouseDown(MouseEvent e, EditPartViewer viewer) {
		// The superclass runs first so that handleButtonDown can install the pressed part's
		// tracker, which then receives this same press.
		super.mouseDown(e, viewer);
		if (getDragTracker() != null) {
			getDragTracker().mouseDown(e, viewer);
		}
	}

	public void mouseDoubleClick(MouseEvent e, EditPartViewer viewer) {
		// Setting the flag also clears the pending mouse-up, so the timer started by the first
		// click finds nothing to deliver.
		setDoubleClickPending(true);
		super.mouseDoubleClick(e, viewer);
		if (getDragTracker() != null) {
			getDragTracker().mouseDoubleClick(e, viewer);
		}
	}

	public void mouseDrag(MouseEvent e, EditPartViewer viewer) {
		// The tracker sees drags, hovers and moves before the superclass updates the tool's own
		// state.
		if (getDragTracker() != null) {
			getDragTracker().mouseDrag(e, viewer);
		}
		super.mouseDrag(e, viewer);
	}

	public void mouseHover(MouseEvent e, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().mouseHover(e, viewer);
		}
		super.mouseHover(e, viewer);
	}

	public void mouseMove(MouseEvent e, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().mouseMove(e, viewer);
		}
		super.mouseMove(e, viewer);
	}

	/**
	 * The mouse-up that ends a double click clears the flag and is delivered at once. Example: with a 500 ms
	 * double-click time, the first mouse-up waits 125 ms, and a double click inside that window
	 * cancels it.
	 */
	public void mouseUp(MouseEvent e, EditPartViewer viewer) {
		if (doubleClicked) {
			savePendingClick(e, viewer);
			firePendingMouseUp();
			return;
		}
		savePendingClick(e, viewer);
		Display display = Display.getDefault();
		// Delays delivery by a quarter of the platform double-click time; ClickDelayTask then
		// calls firePendingMouseUp.
		display.timerExec(display.getDoubleClickTime() / 4, new ClickDelayTask(this));
	}

	/**
	 * Synchronized with firePendingMouseUp and setDoubleClickPending so the three shared fields
	 * change together.
	 */
	protected synchronized void savePendingClick(MouseEvent e, EditPartViewer viewer) {
		doubleClicked = false;
		pendingMouseEvent = e;
		pendingViewer = viewer;
	}

	protected synchronized void setDoubleClickPending(boolean pending) {
		doubleClicked = pending;
		pendingMouseEvent = null;
		pendingViewer = null;
	}

	public synchronized void firePendingMouseUp() {
		// A null event means a double click cancelled the click or it was already delivered, so
		// each click is delivered at most once.
		if (pendingMouseEvent != null) {
			if (getDragTracker() != null) {
				getDragTracker().mouseUp(pendingMouseEvent, pendingViewer);
			}
			// The tracker gets the release first, then the superclass, which leads to
			// handleButtonUp resetting state and unlocking.
			super.mouseUp(pendingMouseEvent, pendingViewer);
			// Clearing both fields makes a later timer call for the same click do nothing.
			pendingMouseEvent = null;
			pendingViewer = null;
		}
	}

}
