/*
 * Shows and hides a hover popup for a diagram node after the mouse rests on its figure; drawing
 * the popup is left to subclasses. Each mouse move records the hover point and schedules a show
 * after a short delay on the SWT display timer, and the show only happens if the point is
 * unchanged by then. Leaving the figure clears the point and schedules a check that hides the
 * popup. Selection changes of the host part also show or hide it. activate registers both
 * listeners, and deactivate removes them and hides the popup.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.swt.widgets.Display;

public abstract class HoverEditPolicy extends GraphicalEditPolicy implements MouseMotionListener, DiagramPopupConstants {

	/**
	 * Delays are in milliseconds, the unit SWT timerExec takes.
	 */
	private static final int SHOW_DELAY = 200;
	private static final int LONG_DELAY = 2000;
	private static final int HIDE_DELAY = 1000;

	private HoverSelectionListener selectionListener = new HoverSelectionListener(this);
	private Point hoverPoint;
	private boolean hoverEnabled = true;

	public abstract boolean isHoverShown();

	public abstract boolean isHoverable(Object element);

	public abstract void showHover(Point point);

	public abstract void hideHover();

	public boolean canShowHover() {
		// All three must hold: the host part is active, its model is visible (and expanded, for a
		// classifier), and the subclass allows hovering.
		if (getHost().isActive() && isHoverSupported() && isHoverAllowed()) {
			return true;
		}
		return false;
	}

	private boolean isHoverSupported() {
		if (getHost().getModel() instanceof ClassifierEditModel) {
			ClassifierEditModel classifier = (ClassifierEditModel) getHost().getModel();
			return classifier.isExpanded() && (!classifier.isHidden());
		}
		// Any host model that is not a classifier is cast to GraphicalEditModel here.
		return !(((GraphicalEditModel) getHost().getModel()).isHidden());
	}

	public void scheduleShow(int delay) {
		if (canShowHover()) {
			final Point point = getHoverPoint();
			// Display.getCurrent() is non-null only on the UI thread, so scheduling must happen
			// there.
			Display.getCurrent().timerExec(delay, new Runnable() {
				public void run() {
					// only show when the mouse is still at the scheduled location
					if (point == null || !point.equals(getHoverPoint())) {
						return;
					}
					if (isHoverShown() && !isHoverEnabled())
						hideHover();
					if (canShowHover())
						showHover(point);
				}
			});
		}
	}

	public void scheduleHide(int delay) {
		if (isHoverShown()) {
			Display.getCurrent().timerExec(delay, hoverCheck);
		}
	}

	public void activate() {
		super.activate();
		((AbstractNodeEditPart) getHost()).getFigure().addMouseMotionListener(this);
		getHost().addEditPartListener(selectionListener);
	}

	public void deactivate() {
		((AbstractNodeEditPart) getHost()).getFigure().removeMouseMotionListener(this);
		getHost().removeEditPartListener(selectionListener);
		hideHover();
		super.deactivate();
	}

	private Runnable hoverCheck = new Runnable() {
		public void run() {
			// Runs after the hide delay. The popup stays only if the mouse came back and the
			// element under it is hoverable.
			if (getHoverPoint() == null || !isHoverEnabled()) {
				if (getHost().isActive()) {
					hideHover();
				}
			}
		}
	};

	public void mouseEntered(MouseEvent me) {
		setHoverPoint(me.getLocation());
	}

	public void mouseExited(MouseEvent me) {
		setHoverPoint(null);
		scheduleHide(getHideDelay());
	}

	public void mouseMoved(MouseEvent me) {
		setHoverPoint(me.getLocation());
		// The element under the mouse decides whether hover is enabled; when it is disabled, a
		// shown popup is hidden at the next scheduled show or hide check.
		setHoverEnabled(isHoverable(me.getSource()));
		scheduleShow(getShowDelay());
	}

	public void mouseHover(MouseEvent me) {
	}

	public void mouseDragged(MouseEvent me) {
	}

	public int getShowDelay() {
		return SHOW_DELAY;
	}

	public int getLongDelay() {
		return LONG_DELAY;
	}

	public int getHideDelay() {
		return HIDE_DELAY;
	}

	public Point getHoverPoint() {
		return hoverPoint;
	}

	public void setHoverPoint(Point hoverPoint) {
		this.hoverPoint = hoverPoint;
	}

	public void setHoverEnabled(boolean b) {
		this.hoverEnabled = b;
	}

	public boolean isHoverEnabled() {
		return hoverEnabled;
	}

	public abstract boolean isHoverAllowed();

	public DiagramEditModel getDiagramModel(Object element) {
		if (element instanceof GraphicalEditModel) {
			return (DiagramEditModel) ((GraphicalEditModel) element).getOwner();
		}
		return null;
	}

	private class HoverSelectionListener extends EditPartListener.Stub {

		private final HoverEditPolicy owner;

		private HoverSelectionListener(HoverEditPolicy owner) {
			this.owner = owner;
		}

		public void selectedStateChanged(EditPart editPart) {
			// Uses the last recorded hover point, which is null while the mouse is outside the
			// figure.
			if (editPart.hasFocus() && owner.canShowHover()) {
				owner.showHover(owner.getHoverPoint());
			} else {
				owner.hideHover();
			}
		}
	}
}
