/*
 * Drives a hover for a graphical edit part from pointer motion over its figure. Activation
 * registers the policy as a mouse motion listener on the figure and as a selection listener on the
 * host; deactivation removes both and hides the hover. Each move records the point and whether its
 * source can hover, then schedules a show after the enter delay. Leaving clears the point and
 * schedules a hide after the exit delay. Subclasses supply the hover itself and decide when it may
 * appear.
 */
package com.obvelin.uml.configuration;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener.Stub;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.swt.widgets.Display;

public abstract class HoverEditPolicy extends GraphicalEditPolicy implements MouseMotionListener, Hoverable {
	/**
	 * Checked when the timer fires, so a pointer that came back onto a hoverable spot keeps the
	 * hover open.
	 */
	private Runnable hideRunnable = new Runnable() {
		public void run() {
			if ((getHoverLocation() == null || !isHoverable()) && getHost().isActive()) {
				hideHover();
			}
		}
	};
	private static final int ENTER_DELAY = 200;
	private static final int HOVER_DELAY = 2000;
	private static final int EXIT_DELAY = 1000;
	
	/**
	 * Null once the pointer has left; timers compare against it to detect movement.
	 */
	private Point hoverLocation;
	private Stub selectionListener = new Stub() {
		public void selectedStateChanged(EditPart part) {
			if (part.hasFocus() && isHoverPossible()) {
				showHover(getHoverLocation());
			} else {
				hideHover();
			}
		}
	};

	private boolean hoverable = true;
	
	public abstract boolean canHover(Object source);

	public abstract boolean isHideEnabled();

	public abstract void showHover(Point hoverLocation);

	public abstract void hideHover();

	public boolean isHoverPossible() {
		if (getHost().isActive() && isHoverAllowed() && isHoverActive()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true if hover is allowed with the current host model object.
	 */
	private boolean isHoverAllowed() {
		// Classifier models must be expanded and visible; any other model is cast to
		// GraphicalEditModel and must be visible.
		if (getHost().getModel() instanceof ClassifierEditModel){
			ClassifierEditModel model = (ClassifierEditModel) getHost().getModel();			
			if (model.isExpanded()){
				if (!model.isHidden()){
					return true;
				}else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			if (((GraphicalEditModel) getHost().getModel()).isHidden()){
				return false;
			} else {
				return true;
			}
		}
	}

	public void scheduleHover(final int hoverDelay) {
		if (isHoverPossible()) {
			// Captured now and compared when the timer fires; a later move changes the stored
			// point, so the earlier task does nothing. Display.getCurrent() requires the SWT UI
			// thread.
			final Point location = getHoverLocation();
			Display.getCurrent().timerExec(hoverDelay, new Runnable() {
				public void run() {
					// only act if the pointer has not moved since the hover was scheduled
					if (location != null && location.equals(getHoverLocation())) {
						// A non-hoverable spot first hides any open hover.
						if (isHideEnabled() && !isHoverable()) {
							hideHover();
						}
						if (isHoverPossible()) {
							showHover(location);
						}
					}
				}
			});
		}
	}

	public void scheduleHide(final int exitDelay) {
		if (isHideEnabled()) {
			Display.getCurrent().timerExec(exitDelay, hideRunnable);
		}
	}

	@Override
	public void activate() {
		super.activate();
		((GraphicalEditPart) getHost()).getFigure().addMouseMotionListener(this);
		getHost().addEditPartListener(selectionListener);
	}

	@Override
	public void deactivate() {
		((GraphicalEditPart) getHost()).getFigure().removeMouseMotionListener(this);
		getHost().removeEditPartListener(selectionListener);
		// Closes any open hover once mouse and selection events no longer reach the policy.
		hideHover();
		super.deactivate();
	}

	public void mouseEntered(MouseEvent me) {
		setHoverLocation(me.getLocation());
	}

	public void mouseExited(MouseEvent me) {
		setHoverLocation(null);
		scheduleHide(getExitDelay());
	}

	public void mouseMoved(MouseEvent me) {
		setHoverLocation(me.getLocation());
		// Refreshed on every move so timers see the state at the latest position.
		setHoverable(canHover(me.getSource()));
		scheduleHover(getEnterDelay());
	}

	public void mouseHover(MouseEvent me) {
	}

	public void mouseDragged(MouseEvent me) {
	}

	
	public int getEnterDelay() {
		return ENTER_DELAY;
	}

	public int getHoverDelay() {
		return HOVER_DELAY;
	}

	public int getExitDelay() {
		return EXIT_DELAY;
	}

	public Point getHoverLocation() {
		return hoverLocation;
	}

	public void setHoverLocation(Point hoverLocation) {
		this.hoverLocation = hoverLocation;
	}

	public void setHoverable(boolean hoverable) {
		this.hoverable = hoverable;
	}

	public boolean isHoverable() {
		return hoverable;
	}

	public abstract boolean isHoverActive();

	/**
	 * Null for any host that is not a GraphicalEditModel.
	 */
	public DiagramEditModel getDiagramModel(Object host) {
		if (host instanceof GraphicalEditModel) {
			return (DiagramEditModel) ((GraphicalEditModel) host).getDiagram();
		}
		return null;
	}
}
