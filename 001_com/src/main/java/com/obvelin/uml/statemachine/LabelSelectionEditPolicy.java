/*
 * Draws selection and focus feedback for a label edit part. When the host figure is a WrapLabel,
 * each show and hide call only sets that label's own selected and focus flags. For any other host
 * it adds feedback figures to the feedback layer and keeps them in the two fields so they can be
 * removed later. getFeedbackBounds maps the host's area into feedback-layer coordinates, and the
 * refresh methods apply those bounds once a figure is added.
 */
package com.obvelin.uml.statemachine;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableEditPolicyEx;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;

/**
 * Selection EditPolicy for a label. A WrapLabel host shows its own selection
 * and focus state; other hosts get selection and focus feedback figures.
 */
public class LabelSelectionEditPolicy extends NonResizableEditPolicyEx {

	/** the selection feedback */
	private IFigure selectionFeedback;

	/** the focus feedback */
	private IFigure focusFeedback;

	/** {@inheritDoc} */
	public void showPrimarySelection() {
		if (getHostFigure() instanceof WrapLabel) {
			((WrapLabel) getHostFigure()).setSelected(true);
			((WrapLabel) getHostFigure()).setFocus(true);
		} else {
			// Primary selection means selected plus focused. showSelection hides focus, so
			// showFocus must run after it.
			showSelection();
			showFocus();
		}
	}

	/** {@inheritDoc} */
	public void showSelection() {
		if (getHostFigure() instanceof WrapLabel) {
			((WrapLabel) getHostFigure()).setSelected(true);
			((WrapLabel) getHostFigure()).setFocus(false);
		} else {
			// Removing any earlier feedback first means repeated calls never stack two selection
			// figures; hideSelection also drops the focus feedback.
			hideSelection();
			addFeedback(selectionFeedback = createSelectionFeedback());
			// Bounds are set after the figure is stored in the field, because
			// refreshSelectionFeedback sizes whatever the field holds.
			refreshSelectionFeedback();
			hideFocus();
		}
	}

	/** {@inheritDoc} */
	public void hideSelection() {
		if (getHostFigure() instanceof WrapLabel) {
			((WrapLabel) getHostFigure()).setSelected(false);
			((WrapLabel) getHostFigure()).setFocus(false);
		} else {
			// The null check lets this run safely when no selection feedback is shown.
			if (selectionFeedback != null) {
				removeFeedback(selectionFeedback);
				selectionFeedback = null;
			}
			hideFocus();
		}

	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#showFocus
	 */
	public void showFocus() {
		if (getHostFigure() instanceof WrapLabel) {
			((WrapLabel) getHostFigure()).setFocus(true);
		} else {
			// Any earlier focus figure is removed first, so at most one is on the feedback layer.
			hideFocus();
			addFeedback(focusFeedback = createFocusFeedback());
			refreshFocusFeedback();
		}
	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#hideFocus
	 */
	public void hideFocus() {

		if (getHostFigure() instanceof WrapLabel) {
			((WrapLabel) getHostFigure()).setFocus(false);
		} else if (focusFeedback != null) {
			removeFeedback(focusFeedback);
			focusFeedback = null;
		}

	}

	/**
	 * Returns the bounds of the Label.
	 * @return the feedback bounds
	 */
	public Rectangle getFeedbackBounds() {
		Rectangle r;
		// For a Label the text area is clipped to the figure bounds, so the feedback covers the
		// text rather than the whole label.
		if (getHostFigure() instanceof Label) {
			r = ((Label) getHostFigure()).getTextBounds();
			r.intersect(getHostFigure().getBounds());
		} else {
			r = getHostFigure().getBounds().getCopy();
		}
		// Converts from the parent's coordinates to absolute ones and then into the feedback
		// layer's, so the feedback lines up under zoom or scrolling.
		getHostFigure().getParent().translateToAbsolute(r);
		getFeedbackLayer().translateToRelative(r);
		return r;
	}

	/**
	 * Creates the selection feedback.
	 * @return the selection feedback
	 */
	public IFigure createSelectionFeedback() {
		// A Label host gets an opaque label in menu selection colours, which copyLabelState later
		// fills with the host's text; other hosts get an unfilled outline rectangle.
		if (getHostFigure() instanceof Label) {
			Label label = new Label();
			label.setOpaque(true);
			label
					.setBackgroundColor(ColorConstants.menuBackgroundSelected);
			label
					.setForegroundColor(ColorConstants.menuForegroundSelected);
			return label;
		}
		RectangleFigure r = new RectangleFigure();
		r.setFill(false);
		return r;
	}

	/**
	 * Creates the focus feedback.
	 * @return the focus feedback
	 */
	public IFigure createFocusFeedback() {
		return new Figure() {
			public void paintFigure(Graphics graphics) {
				// Shrinking by one pixel keeps the right and bottom edges of the focus outline
				// inside the bounds: bounds 0,0 100x20 draw at 0,0 99x19.
				graphics.drawFocus(getBounds().getResized(-1, -1));
			}
		};
	}

	/**
	 * Copies the <code>Label</code> to the selection feedback.
	 * @param l the feedback
	 */
	public void copyLabelState(Label l) {
		// The host must be a Label. This holds when it is called from refreshSelectionFeedback,
		// because only a Label host gets a Label feedback.
		Label host = (Label) getHostFigure();
		l.setText(host.getText());
		l.setTextAlignment(host.getTextAlignment());
		l.setFont(host.getFont());
	}

	/**
	 * Refreshes the selection feedback.
	 */
	public void refreshSelectionFeedback() {
		if (selectionFeedback != null) {
			if (selectionFeedback instanceof Label) {
				copyLabelState((Label) selectionFeedback);
				selectionFeedback.setBounds(getFeedbackBounds());
			} else {
				// The outline rectangle sits 5 pixels outside the bounds on every side: bounds
				// 10,10 40x20 become 5,5 50x30.
				selectionFeedback.setBounds(getFeedbackBounds().expand(5, 5));
			}
		}
	}

	/**
	 * Refreshes the focus feedback.
	 */
	public void refreshFocusFeedback() {
		if (focusFeedback != null)
			focusFeedback.setBounds(getFeedbackBounds());
	}

	/**
	 * Refreshes the selection and focus feedback.
	 */
	public void refreshFeedbacks() {
		// Each refresh does nothing for feedback that is not showing.
		refreshSelectionFeedback();
		refreshFocusFeedback();
	}

	/** {@inheritDoc} */
	public List createSelectionHandles() {
		// The handle has no border, so it draws no outline, while its DragEditPartsTrackerEx lets
		// a drag on the label move the host.
		MoveHandle h = new MoveHandle((GraphicalEditPart) getHost());
		h.setBorder(null);
		h.setDragTracker(new DragEditPartsTrackerEx(getHost()));
		return Collections.singletonList(h);
	}

}
