/*
 * Marquee tool that zooms the diagram instead of selecting. A drag zooms to the dragged rectangle,
 * and a click zooms in or out around the pointer depending on the current mode. The mouse button
 * and the Shift and Alt keys set the mode, and each change reapplies the zoom cursor. Activation
 * and deactivation are reported to the owning ProjectsDiagramEditor, and the tool stays loaded
 * after each zoom.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditor;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.diagram.ui.internal.editparts.ZoomableEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.tools.RubberbandSelectionTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;

public class ZoomTool extends RubberbandSelectionTool {
	private ProjectsDiagramEditor editor;

	/**
	 * In the default mode a click does not zoom, while a drag still zooms to its region.
	 */
	private static final int ZOOM_IN_MODE = 1;
	private static final int ZOOM_OUT_MODE = 2;
	private static final int ZOOM_DEFAULT_MODE = 3;

	/**
	 * Fetched once at class initialization and shared by every instance.
	 */
	static final Cursor ZOOM_CURSOR = Images.getCursor("cursor.zoom");

	private int zoomMode = ZOOM_IN_MODE;

	public ZoomTool(ProjectsDiagramEditor editor) {
		this.editor = editor;
		// The tool stays active after a zoom finishes, so repeated zooms need no new tool
		// selection.
		setUnloadWhenFinished(false);
	}

	@Override
	public void activate() {
		super.activate();
		// The editor is notified only after the superclass has finished activating.
		editor.zoomToolActivated();
	}

	@Override
	public void deactivate() {
		super.deactivate();
		editor.zoomToolDeactivated();
	}

	protected Cursor getDefaultCursor() {
		return ZOOM_CURSOR;
	}

	protected String getCommandName() {
		return RequestConstants.REQ_SELECTION;
	}

	protected String getDebugName() {
		return "Zoom Tool"; //$NON-NLS-1$

	}

	private int getZoomMode() {
		return zoomMode;
	}

	/**
	 * On entry, keyboard focus is forced onto the viewer's control so Shift and Alt presses reach
	 * this tool without a click first. Entering any viewer then counts as handled.
	 */
	protected boolean handleViewerEntered() {
		boolean result = super.handleViewerEntered();

		if (getCurrentViewer() != null) {
			getCurrentViewer().getControl().forceFocus();
			result = true;
		}

		return result;
	}

	protected boolean handleKeyDown(org.eclipse.swt.events.KeyEvent e) {
		if (super.handleKeyDown(e)) {
			return true;
		}

		// The superclass and the viewer's key handler get each key first, and only keys that
		// neither consumes change the mode. If Shift and Alt are both pressed, the later key wins.
		if ((getCurrentViewer().getKeyHandler() != null)
				&& getCurrentViewer().getKeyHandler().keyPressed(e)) {
			return true;
		}

		if (e.keyCode == SWT.SHIFT) {
			setZoomMode(ZOOM_OUT_MODE);
		}

		if (e.keyCode == SWT.ALT) {
			setZoomMode(ZOOM_DEFAULT_MODE);
		}

		return false;
	}

	protected boolean handleKeyUp(org.eclipse.swt.events.KeyEvent e) {
		if (super.handleKeyUp(e)) {
			return true;
		}

		// Releasing either modifier restores zoom in even if the other is still held. For example:
		// press Shift, press Alt, release Alt gives zoom in, not zoom out.
		if ((e.keyCode == SWT.SHIFT) || (e.keyCode == SWT.ALT)) {
			setZoomMode(ZOOM_IN_MODE);
		}

		return false;
	}

	protected void performMarqueeSelect() {
		EditPartViewer viewer = getCurrentViewer();
		ZoomableEditPart zoomable = null;
		if (viewer.getRootEditPart() instanceof ZoomableEditPart) {
			zoomable = (ZoomableEditPart) viewer.getRootEditPart();
		}
		Rectangle zoomRegion = getMarqueeSelectionRectangle();
		// A rectangle under 2 pixels on either side counts as a click. For example, a 1x40 drag
		// zooms around the pointer rather than to the region. In the default mode such a click
		// does nothing.
		if ((zoomRegion.width < 2) || (zoomRegion.height < 2)) {
			if (getZoomMode() == ZOOM_OUT_MODE) {
				zoomable.zoomOut(getLocation());
			} else if (getZoomMode() == ZOOM_IN_MODE) {
				zoomable.zoomIn(getLocation());
			}

		} else {
			zoomable.zoomTo(zoomRegion);
		}
	}

	public void setViewer(EditPartViewer viewer) {
		// Passing the viewer already in use returns early, so the superclass sees only real viewer
		// changes.
		if (viewer == getCurrentViewer())
			return;
		super.setViewer(viewer);
	}
	
	private void setZoomMode(int mode) {
		// Every mode change reapplies the zoom cursor, which is the only cursor getDefaultCursor
		// returns.
		zoomMode = mode;
		setCursor(getDefaultCursor());
	}

	protected boolean handleButtonDown(int button) {
		// Outside a graphical viewer the press is consumed without setting a mode or starting a
		// drag.
		if (!(getCurrentViewer() instanceof GraphicalViewer)) {
			return true;
		}

		// Button 1 zooms in, or out while Shift is held, and button 3 zooms out. Any other button
		// uses the default mode.
		if (button == 1) {
			setZoomMode(getCurrentInput().isShiftKeyDown() ? ZOOM_OUT_MODE : ZOOM_IN_MODE);
		} else if (button == 3) {
			setZoomMode(ZOOM_OUT_MODE);
		} else {
			setZoomMode(ZOOM_DEFAULT_MODE);
		}

		// A drag starts only from the initial state. Focus then moves to the root edit part, but
		// only if some edit part currently holds focus.
		if (stateTransition(STATE_INITIAL, STATE_DRAG_IN_PROGRESS)) {
			focusRootEditPart();
		}

		// The press is reported as handled in every case.
		return true;
	}

	private void focusRootEditPart() {
		if ((getCurrentViewer()).getFocusEditPart() != null) {
			getCurrentViewer().setFocus(getCurrentViewer().getRootEditPart());
		}
	}

}
