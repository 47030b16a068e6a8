/*
 * GEF targeting tool for zooming. It aims selection requests of type "selection.zoom" at the part
 * under the mouse, and on button down it takes a drag tracker from that part. Key and mouse events
 * then go to that tracker as well as to the tool. While active, it puts in the editor's context
 * menu and the zoom cursor, and deactivate brings back the default menu. A mouse release is held
 * back for a quarter of the double-click time so that a double click can drop it. The pending
 * fields carry that state between the UI events and the timer, and their accessors synchronize on
 * the tool.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.AbstractDiagramEditor;
import com.obvelin.uml.obf.DiagramImages;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.tools.TargetingTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Display;

/**
 * ZoomTool is responsible for Zoom Management, override to support events routing for EditParts that also implements
 * DragTracker.
 */
public class ZoomTool
	extends TargetingTool {
	/**
	 * Tracker taken from the part hit on button down; key and mouse events go to it while it is
	 * set.
	 */
	private DragTracker dragTracker;
	private AbstractDiagramEditor zoomViewer;
	/**
	 * Set by a double click so that the next release is sent at once instead of being held back.
	 */
	private boolean pendingClick = false;
	/**
	 * Release waiting for the timer; null when none is waiting or a double click dropped it.
	 */
	private MouseEvent pendingEvent;
	private EditPartViewer pendingViewer;

	public ZoomTool(AbstractDiagramEditor viewer) {
		zoomViewer = viewer;
	}

	public void activate() {
		super.activate();
		// The editor's context menu is swapped in from activate to deactivate.
		zoomViewer.installContextMenu();
		setDefaultCursor(DiagramImages.getCursor("cursor.zoom"));
	}


	public void deactivate() {
		super.deactivate();
		zoomViewer.installDefaultContextMenu();
	}

	public String getCommandName() {
		return "selection.zoom";
	}

	public String getDebugName() {
		return getClass().getName();
	}

	public EditPartViewer.Conditional getTargetingConditional() {
		return new EditPartViewer.Conditional() {

			public boolean evaluate(EditPart editPart) {
				// A part counts as a target only if it gives back a target part for the current
				// zoom request, which lets parts such as ElementEditPart2 pass the request to
				// their parent.
				return (editPart.getTargetEditPart(getTargetRequest()) != null);
			}
		};
	}

	public boolean handleButtonUp(int button) {
		// Releases are ignored while any button is still held; the tool returns to the initial
		// state only once every button is up.
		if (getCurrentInput().isAnyButtonDown()) {
			return false;
		}
		((SelectionRequest) getTargetRequest()).setLastButtonPressed(0);
		setState(STATE_INITIAL);
		unlockTargetEditPart();
		return true;
	}

	/**
	 * @param newTracker
	 */
	public void setDragTracker(DragTracker newTracker) {
		// Setting the same tracker again does nothing, so it is not deactivated and then
		// reactivated.
		if (newTracker == dragTracker) {
			return;
		}
		if (dragTracker != null) {
			dragTracker.deactivate();
		}
		dragTracker = newTracker;
		refreshCursor();
		if (dragTracker != null) {
			// The new tracker gets the domain and is activated before its viewer is set.
			dragTracker.setEditDomain(getDomain());
			dragTracker.activate();
			dragTracker.setViewer(getCurrentViewer());
		}
	}

	public Request createTargetRequest() {
		SelectionRequest request = new SelectionRequest();
		request.setType(getCommandName());
		return request;
	}

	public DragTracker getDragTracker() {
		return dragTracker;
	}

	/**
	 * Cancels hover behavior
	 */
	public void cancelHover() {
		if (isHoverActive()) {
			handleHoverStop();
		}
		setHoverActive(false);
	}

	public boolean handleButtonDown(int button) {
		// Only a press in the initial state picks a target and a tracker; a press in any other
		// state only cancels hover and counts as handled.
		if (stateTransition(STATE_INITIAL, STATE_DRAG)) {
			cancelHover();
			updateTargetRequest();
			((SelectionRequest) getTargetRequest()).setLastButtonPressed(button);
			updateTargetUnderMouse();
			EditPart targetEditPart = getTargetEditPart();
			if (targetEditPart != null) {
				setDragTracker(targetEditPart.getDragTracker(getTargetRequest()));
				// The target stays locked until handleButtonUp unlocks it, so the release goes to
				// the same part as the press.
				lockTargetEditPart(targetEditPart);
				return true;
			}
		} else {
			cancelHover();
			return true;
		}
		return false;
	}

	public boolean handleMove() {
		// A move ends an accessible drag; after that, only in the initial state, the tool targets
		// the part under the mouse again and shows feedback.
		stateTransition(STATE_ACCESSIBLE_DRAG, STATE_INITIAL);
		if (isInState(STATE_INITIAL)) {
			updateTargetRequest();
			updateTargetUnderMouse();
			showTargetFeedback();
			return true;
		}
		return false;
	}

	public void updateTargetRequest() {
		// The same request object is reused, so its type and location are refreshed before each
		// targeting step.
		SelectionRequest request = (SelectionRequest) getTargetRequest();
		request.setType(getCommandName());
		request.setLocation(getLocation());
	}

	public void keyDown(KeyEvent keyEvent, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().keyDown(keyEvent, viewer);
		}
		super.keyDown(keyEvent, viewer);
	}

	public boolean isEscapeKey(KeyEvent keyEvent) {
		if (keyEvent.character == SWT.ESC) {
			return true;
		}
		return false;
	}

	public boolean handleKeyDown(KeyEvent e) {
		cancelHover();
		if (isEscapeKey(e)) {
			if (getDragTracker() != null) {
				setDragTracker(null);
			}
			// Escape deactivates and drops any tracker and returns the tool to the initial state.
			setState(STATE_INITIAL);
			return true;
		} else if (isInState(STATE_INITIAL)
				&& getCurrentViewer().getKeyHandler() != null
				&& getCurrentViewer().getKeyHandler().keyPressed(e)) {
			return true;
		}
		return false;
	}


	public boolean handleKeyUp(KeyEvent e) {
		if (isInState(STATE_INITIAL)
				&& getCurrentViewer().getKeyHandler() != null
				&& getCurrentViewer().getKeyHandler().keyReleased(e)) {
			return true;
		}
		return false;
	}

	public void keyUp(KeyEvent keyEvent, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().keyUp(keyEvent, viewer);
		}
		super.keyUp(keyEvent, viewer);
	}

	public void mouseDown(MouseEvent mouseEvent, EditPartViewer viewer) {
		// super runs first because it calls handleButtonDown, which sets the tracker, so the new
		// tracker also receives this same press.
		super.mouseDown(mouseEvent, viewer);
		if (getDragTracker() != null) {
			getDragTracker().mouseDown(mouseEvent, viewer);
		}
	}

	public void mouseDoubleClick(MouseEvent mouseEvent, EditPartViewer viewer) {
		// Drops any deferred release; the release after the double click is delivered at once.
		setPendingClick(true);
		super.mouseDoubleClick(mouseEvent, viewer);
		if (getDragTracker() != null) {
			getDragTracker().mouseDoubleClick(mouseEvent, viewer);
		}
	}

	public void mouseDrag(MouseEvent mouseEvent, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().mouseDrag(mouseEvent, viewer);
		}
		super.mouseDrag(mouseEvent, viewer);
	}

	public void mouseHover(MouseEvent mouseEvent, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().mouseHover(mouseEvent, viewer);
		}
		super.mouseHover(mouseEvent, viewer);
	}

	public void mouseMove(MouseEvent mouseEvent, EditPartViewer viewer) {
		if (getDragTracker() != null) {
			getDragTracker().mouseMove(mouseEvent, viewer);
		}
		super.mouseMove(mouseEvent, viewer);
	}

	/**
	 * Delays the mouse up so that a following double click can suppress it.
	 */
	public void mouseUp(MouseEvent mouseEvent, EditPartViewer viewer) {
		if (pendingClick) {
			deferMouseUp(mouseEvent, viewer);
			flushPendingMouseUp();
			return;
		}
		deferMouseUp(mouseEvent, viewer);
		// For example, with a double-click time of 500 ms the release is flushed after 125 ms, on
		// the UI thread, unless a double click has cleared it before then.
		Display display = Display.getDefault();
		display.timerExec(display.getDoubleClickTime() / 4, new Runnable() {

			public void run() {
				flushPendingMouseUp();
			}

		});
	}

	/**
	 * @param mouseEvent
	 * @param viewer
	 */
	public synchronized void deferMouseUp(MouseEvent mouseEvent, EditPartViewer viewer) {
		// Storing a release also clears pendingClick, so only the first release after a double
		// click skips the delay.
		pendingClick = false;
		pendingEvent = mouseEvent;
		pendingViewer = viewer;
	}

	/**
	 * @param pendingClick
	 */
	public synchronized void setPendingClick(boolean pendingClick) {
		this.pendingClick = pendingClick;
		pendingEvent = null;
		pendingViewer = null;
	}

	public synchronized void flushPendingMouseUp() {
		// Null here means a double click dropped the release or it was already flushed, so a late
		// timer does nothing.
		if (pendingEvent != null) {
			if (getDragTracker() != null) {
				getDragTracker().mouseUp(pendingEvent, pendingViewer);
			}
			// The tracker gets the release before the tool's own handling, which ends in
			// handleButtonUp.
			super.mouseUp(pendingEvent, pendingViewer);
			pendingEvent = null;
			pendingViewer = null;
		}
	}
}
