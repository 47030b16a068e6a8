/*
 * Runs the zoom mode of a BaseDiagramEditor as a GEF targeting tool. Activation notifies the
 * editor and sets the zoom cursor, and targets are edit parts that answer a SelectionRequest typed
 * selection.zoom. A button down in the initial state moves to the drag state, locks the target and
 * installs its drag tracker, and mouse and key events are then forwarded to that tracker. Button
 * up or Escape returns the tool to the initial state. Mouse up is held back for a quarter of the
 * double-click time so that a double click can cancel it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPartViewer.Conditional;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.tools.TargetingTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

/**
 * Implements a zoomTool for the BaseDiagramEditor
 * 
 * @see BaseDiagramEditor
 */
public class ZoomTool extends TargetingTool {

	private BaseDiagramEditor zoomManager;
	private DragTracker activeTracker;
	/**
	 * The flag and the pending event and viewer are shared by mouseUp, the timer callback and
	 * mouseDoubleClick, and are changed only in synchronized methods.
	 */
	private boolean doubleClicked = false;
	private MouseEvent pendingMouseUpEvent;
	private EditPartViewer pendingViewer;

	public ZoomTool(BaseDiagramEditor zoomManager) {
		this.zoomManager = zoomManager;
	}

	@Override
	public void activate() {

		super.activate();
		zoomManager.onZoomActivated();

		Cursor c = DiagramImages.getCursor("cursor.zoom");
		setDefaultCursor(c);
	}

	@Override
	public void deactivate() {
		super.deactivate();
		zoomManager.onZoomDeactivated();
	}

	@Override
	public String getCommandName() {
		return "selection.zoom";
	}

	@Override
	public String getDebugName() {
		return getClass().getName();
	}

	@Override
	public Conditional getTargetingConditional() {
		return new Conditional() {
			// An edit part qualifies only if it returns a target for the current zoom request.
			public boolean evaluate(EditPart editpart) {
				if (editpart.getTargetEditPart(getTargetRequest()) != null)
					return true;
				return false;
			}
		};
	}

	/**
	 * Returns to the initial state and unlocks the target edit part once no
	 * mouse button is down any more.
	 */
	@Override
	public boolean handleButtonUp(int button) {
		// While another button is still held, the tool stays in its current state and reports the
		// event as not handled.
		if (getCurrentInput().isAnyButtonDown())
			return false;
		((SelectionRequest) getTargetRequest()).setLastButtonPressed(0);
		setState(STATE_INITIAL);
		unlockTargetEditPart();

		return true;
	}

	public void setDragTracker(DragTracker tracker) {
		// Setting the tracker that is already active does nothing, so it is not deactivated and
		// reactivated.
		if (tracker == activeTracker) {
			return;
		}
		if (activeTracker != null) {
			activeTracker.deactivate();
		}

		this.activeTracker = tracker;
		refreshCursor();
		if (tracker != null) {
			// The new tracker gets the edit domain before activation and the viewer after it;
			// passing null just removes the old tracker.
			tracker.setEditDomain(getDomain());
			tracker.activate();
			tracker.setViewer(getCurrentViewer());
		}
	}
	
	@Override
	public Request createTargetRequest(){
		SelectionRequest request= new SelectionRequest();
		// The request type equals the command name, so edit parts see selection.zoom requests.
		request.setType(getCommandName());
		return request;
	}

	public DragTracker getDragTracker() {
		return activeTracker;
	}

	public void clearHover() {
		if (isHoverActive()) {
			handleHoverStop();
		}
		setHoverActive(false);
	}

	@Override
	public boolean handleButtonDown(int button) {
		// Outside the initial state the press is consumed without retargeting.
		if (!stateTransition(STATE_INITIAL, STATE_DRAG)) {
			clearHover();
			return true;
		}
		clearHover();

		// Location and pressed button are put in the request before the target is looked up, so
		// the target's drag tracker sees the current press.
		updateTargetRequest();
		((SelectionRequest) getTargetRequest()).setLastButtonPressed(button);
		updateTargetUnderMouse();
		EditPart targetEditPart = getTargetEditPart();
		if (targetEditPart != null) {
			setDragTracker(targetEditPart.getDragTracker(getTargetRequest()));
			lockTargetEditPart(targetEditPart);
			return true;
		}
		return false;
	}

	/**
	 * Updates the target and shows its feedback while in the initial state.
	 */
	@Override
	public boolean handleMove() {
		// Leaving the accessible drag state on a move lets targeting and feedback resume.
		stateTransition(STATE_ACCESSIBLE_DRAG, STATE_INITIAL);
		if (isInState(STATE_INITIAL)) {
			updateTargetRequest();
			updateTargetUnderMouse();
			showTargetFeedback();
			return true;
		} else
			return false;

	}

	
	@Override
	public void updateTargetRequest() {
		SelectionRequest request = (SelectionRequest) getTargetRequest();
		request.setType(getCommandName());
		request.setLocation(getLocation());
	}

	@Override
	public void keyDown(KeyEvent event, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().keyDown(event, viewer);
		}
		super.keyDown(event, viewer);
	}

	public boolean isEscapeKey(KeyEvent keyEvent) {
		if (keyEvent.character == SWT.ESC) {
			return true;
		}
		return false;
	}

	@Override
	public boolean handleKeyDown(KeyEvent event) {
		clearHover();
		// Escape drops any tracker and resets to the initial state, whatever the current state is.
		if (isEscapeKey(event)) {
			if (getDragTracker() != null) {
				setDragTracker(null);
			}
			setState(STATE_INITIAL);
			return true;
		}
		// Only in the initial state may the viewer's key handler consume keys.
		if (isInState(STATE_INITIAL) && getCurrentViewer().getKeyHandler() != null && getCurrentViewer().getKeyHandler().keyPressed(event))
			return true;
		return false;
	}

	@Override
	public boolean handleKeyUp(KeyEvent event) {
		if (isInState(STATE_INITIAL) && getCurrentViewer().getKeyHandler() != null && getCurrentViewer().getKeyHandler().keyReleased(event))
			return true;
		return false;
	}

	@Override
	public void keyUp(KeyEvent event, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().keyUp(event, viewer);
		}
		super.keyUp(event, viewer);
	}

	@Override
	public void mouseDown(MouseEvent event, EditPartViewer viewer) {
		// The base class runs handleButtonDown first, which may install a new tracker, so that
		// tracker then receives this same press.
		super.mouseDown(event, viewer);
		if (getDragTracker() != null) {
			getDragTracker().mouseDown(event, viewer);
		}
	}

	@Override
	public void mouseDoubleClick(MouseEvent event, EditPartViewer viewer) {
		// Setting the flag also discards any mouse up still waiting from the first click.
		setDoubleClick(true);
		super.mouseDoubleClick(event, viewer);
		if (getDragTracker() != null) {
			getDragTracker().mouseDoubleClick(event, viewer);
		}
	}

	@Override
	public void mouseDrag(MouseEvent event, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().mouseDrag(event, viewer);
		}
		super.mouseDrag(event, viewer);
	}

	@Override
	public void mouseHover(MouseEvent event, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().mouseHover(event, viewer);
		}
		super.mouseHover(event, viewer);
	}

	@Override
	public void mouseMove(MouseEvent event, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().mouseMove(event, viewer);
		}
		super.mouseMove(event, viewer);
	}

	/**
	 * This is where the "double-click" requirement is handled
	 */
	@Override
	public void mouseUp(final MouseEvent event, final EditPartViewer viewer) {
		// With a double-click time of 500 ms, the first release is stored and fired after 125 ms.
		// If the double click arrives earlier, it clears the stored release, and the second
		// release then only resets the flag here.
		if (doubleClicked) {
			setDoubleClick(false);
			return;
		}
		storePendingMouseUp(event, viewer);
		Display display = Display.getDefault();
		display.timerExec(display.getDoubleClickTime() / 4, new Runnable() {
			public void run() {
				firePendingMouseUp();
			}
		});
	}

	public synchronized void storePendingMouseUp(MouseEvent event, EditPartViewer viewer) {
		// A new release clears any leftover double-click flag.
		doubleClicked = false;
		pendingMouseUpEvent = event;
		pendingViewer = viewer;
	}

	public synchronized void setDoubleClick(boolean value) {
		doubleClicked = value;
		pendingMouseUpEvent = null;
		pendingViewer = null;
	}

	public synchronized void firePendingMouseUp() {
		// Fires only if no double click cleared the event meanwhile, sending it to the tracker
		// first and then to the base class, and clears the stored event so it fires once.
		if (pendingMouseUpEvent != null) {
			if (getDragTracker() != null) {
				getDragTracker().mouseUp(pendingMouseUpEvent, pendingViewer);
			}
			super.mouseUp(pendingMouseUpEvent, pendingViewer);
			pendingMouseUpEvent = null;
			pendingViewer = null;
		}
	}

}
