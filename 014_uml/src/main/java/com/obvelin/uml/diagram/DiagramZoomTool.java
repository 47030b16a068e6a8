/*
 * Turns rubber-band selection into zooming on a diagram viewer. A drag of at least 2x2 pixels
 * zooms to the dragged rectangle, and a click zooms in or out at the pointer. The zoom mode is
 * state shared across the handlers: handleButtonDown and handleKeyDown set it from the mouse
 * button and modifier keys, handleKeyUp resets it to zoom-in, and performMarqueeSelect reads it
 * when the marquee completes. Activating and deactivating the tool swaps the editor's context
 * menu.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditor;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.internal.editparts.ZoomableEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.tools.RubberbandSelectionTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Cursor;

public class DiagramZoomTool extends RubberbandSelectionTool {
	private ProjectsDiagramEditor editor;
	private static final int ZOOM_IN = 1;
	private static final int ZOOM_OUT = 2;
	private static final int ZOOM_NORMAL = 3;
	public static final Cursor ZOOM_CURSOR = Images.getCursor("cursor.zoom");
	/**
	 * Starts at ZOOM_IN. Every change goes through setZoomMode, which also reapplies the cursor.
	 */
	private int zoomMode = ZOOM_IN;

	public DiagramZoomTool(ProjectsDiagramEditor editor) {
		this.editor = editor;
		// Keeps the tool loaded after each zoom, so repeated clicks keep zooming instead of
		// returning to another tool.
		setUnloadWhenFinished(false);
	}

	@Override
	public void activate() {
		super.activate();
		// While the tool is active the editor shows this context menu; deactivate puts the diagram
		// menu back.
		editor.installContextMenu();
	}

	@Override
	public void deactivate() {
		super.deactivate();
		editor.installDiagramContextMenu();
	}

	@Override
	public Cursor getDefaultCursor() {
		return ZOOM_CURSOR;
	}

	@Override
	public String getCommandName() {
		return "selection";
	}

	@Override
	public String getDebugName() {
		return "Zoom Tool"; //$NON-NLS-1$
	}

	private int getZoomMode() {
		return zoomMode;
	}

	@Override
	public boolean handleViewerEntered() {
		boolean handled = super.handleViewerEntered();
		if (getCurrentViewer() != null) {
			// Forcing focus onto the viewer's control lets the key handlers receive Shift and Alt
			// presses without a click first.
			getCurrentViewer().getControl().forceFocus();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean handleKeyDown(KeyEvent event) {
		if (super.handleKeyDown(event)) {
			return true;
		}
		// The viewer's key handler sees the key before the modifier checks, so a key it consumes
		// never changes the zoom mode.
		if (getCurrentViewer().getKeyHandler() != null && getCurrentViewer().getKeyHandler().keyPressed(event)) {
			return true;
		}

		// if shift key is pressed
		if (event.keyCode == SWT.SHIFT) {
			setZoomMode(DiagramZoomTool.ZOOM_OUT);
		}

		// ZOOM_NORMAL makes a plain click do nothing; only a dragged rectangle zooms.
		if (event.keyCode == SWT.ALT) {
			setZoomMode(DiagramZoomTool.ZOOM_NORMAL);
		}

		// Returns false even after a mode change, so the key is still reported as unhandled.
		return false;
	}

	@Override
	public boolean handleKeyUp(KeyEvent kEvent) {
		if (super.handleKeyUp(kEvent)) {
			return true;
		}

		// if the alt or shift key is released then go back to the zoom-in mode
		if (kEvent.keyCode == SWT.SHIFT || kEvent.keyCode == SWT.ALT) {
			setZoomMode(DiagramZoomTool.ZOOM_IN);
		}

		return false;
	}

	@Override
	public void performMarqueeSelect() {
		EditPartViewer viewer = getCurrentViewer();
		ZoomableEditPart zoomableEditPart = null;
		if (viewer.getRootEditPart() instanceof ZoomableEditPart) {
			zoomableEditPart = (ZoomableEditPart) viewer.getRootEditPart();
		}
		Rectangle newRect = getMarqueeSelectionRectangle();

		// zoom to the dragged rectangle, otherwise zoom in or out at the location
		if (newRect.width >= 2 && newRect.height >= 2) {
			zoomableEditPart.zoomTo(newRect);
		} else {
			// Example: with Shift held, the mode is ZOOM_OUT, so a 1x1 click zooms out around the
			// pointer. In ZOOM_NORMAL neither branch matches and the click does nothing.
			if (getZoomMode() == DiagramZoomTool.ZOOM_OUT) {
				zoomableEditPart.zoomOut(getLocation());
			} else if (getZoomMode() == DiagramZoomTool.ZOOM_IN) {
				zoomableEditPart.zoomIn(getLocation());
			}
		}
	}

	@Override
	public void setViewer(EditPartViewer viewer) {
		if (viewer == getCurrentViewer()) {
			return;
		}
		super.setViewer(viewer);
	}

	private void setZoomMode(int mode) {
		zoomMode = mode;
		// The cursor is set again on every mode change, although getDefaultCursor returns the same
		// zoom cursor for every mode.
		setCursor(getDefaultCursor());
	}

	@Override
	public boolean handleButtonDown(int button) {
		if (!(getCurrentViewer() instanceof GraphicalViewer)) {
			// You shouldn't be able to zoom if this isn't a graphical viewer.
			return true;
		}
		// Button 1 (usually left) zooms in, or zooms out with Shift, or only drags with Alt.
		// Button 3 (usually right) zooms out. Any other button sets ZOOM_NORMAL, so only a drag zooms.
		if (button == 1) {
			if (getCurrentInput().isShiftKeyDown()) {
				setZoomMode(ZOOM_OUT);
			} else if (getCurrentInput().isAltKeyDown()) {
				setZoomMode(ZOOM_NORMAL);
			} else {
				setZoomMode(ZOOM_IN);
			}
		} else if (button == 3) {
			setZoomMode(ZOOM_OUT);
		} else {
			setZoomMode(ZOOM_NORMAL);
		}

		// Only a press from the initial state starts a drag and moves focus to the root edit part.
		// The method reports the press as handled in every case.
		if (stateTransition(STATE_INITIAL, STATE_DRAG_IN_PROGRESS)) {
			focusRootEditPart();
		}
		return true;
	}

	private void focusRootEditPart() {
		if (getCurrentViewer().getFocusEditPart() != null) {
			// Focus moves to the root only when some edit part already holds focus.
			getCurrentViewer().setFocus(getCurrentViewer().getRootEditPart());
		}
	}

}
