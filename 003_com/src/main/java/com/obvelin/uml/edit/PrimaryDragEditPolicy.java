/*
 * Draws selection and focus feedback for a diagram element that can be moved but not resized. A
 * WrapLabel host shows selection and focus through its own flags. Any other host gets separate
 * figures on the feedback layer, sized from the host's bounds. The show methods remove the old
 * feedback before adding new, so there is at most one selection figure and one focus figure.
 * refreshFeedback resizes both after the host changes.
 */
package com.obvelin.uml.edit;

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

public class PrimaryDragEditPolicy extends NonResizableEditPolicyEx {

	/**
	 * Display primary selections.
	 */
	public void showPrimarySelection() {
		// A WrapLabel draws its own selected and focused state, so no feedback figure is added for
		// it.
		if (getHostFigure() instanceof WrapLabel) {
			((WrapLabel) getHostFigure()).setSelected(true);
			((WrapLabel) getHostFigure()).setFocus(true);
		} else {
			showSelection();
			showFocus();
		}
	}

	/**
	 * Display selections.
	 */
	public void showSelection() {
		if (getHostFigure() instanceof WrapLabel) {
			((WrapLabel) getHostFigure()).setSelected(true);
			((WrapLabel) getHostFigure()).setFocus(false);
		} else {
			// Removing the previous selection figure first stops repeated calls from stacking
			// figures on the feedback layer.
			hideSelection();
			addFeedback(selectionFeedback = createSelectionFeedback());
			updateSelectionFeedback();
			// A plain selection has no focus, so any focus figure left from an earlier primary
			// selection is removed.
			hideFocus();
		}
	}

	/**
	 * Hide selections.
	 */
	public void hideSelection() {
		if (getHostFigure() instanceof WrapLabel) {
			((WrapLabel) getHostFigure()).setSelected(false);
			((WrapLabel) getHostFigure()).setFocus(false);
		} else {
			// Null means no selection figure is shown, so hiding twice does no harm.
			if (selectionFeedback != null) {
				removeFeedback(selectionFeedback);
				selectionFeedback = null;
			}
			hideFocus();
		}
	}

	/**
	 * Display the focus.
	 */
	public void showFocus() {
		if (getHostFigure() instanceof WrapLabel) {
			((WrapLabel) getHostFigure()).setFocus(true);
		} else {
			// Same clearing rule as showSelection, so only one focus figure exists.
			hideFocus();
			addFeedback(focusFeedback = createFocusFeedback());
			updateFocusFeedback();
		}
	}

	/**
	 * Turn off the focus.
	 */
	public void hideFocus() {
		if (getHostFigure() instanceof WrapLabel) {
			((WrapLabel) getHostFigure()).setFocus(false);
		} else {
			if (focusFeedback != null) {
				removeFeedback(focusFeedback);
				focusFeedback = null;
			}
		}
	}

	/**
	 * Obtained feedback layer boundaries.
	 */
	public Rectangle getFeedbackBounds() {
		Rectangle r;
		// A Label host uses only its text area, clipped to the figure's bounds: text (0,0,200,20)
		// inside bounds (0,0,120,30) gives (0,0,120,20).
		if (getHostFigure() instanceof Label) {
			r = ((Label) getHostFigure()).getTextBounds();
			r.intersect(getHostFigure().getBounds());
		} else {
			// This is a copy because the translations below change r in place and must not move
			// the host's own bounds.
			r = getHostFigure().getBounds().getCopy();
		}
		// Converts r from parent coordinates to absolute ones, then into the feedback layer's
		// coordinates, where the feedback figures live.
		getHostFigure().getParent().translateToAbsolute(r);
		getFeedbackLayer().translateToRelative(r);
		return r;
	}

	/**
	 * CreateSelectFeedback.
	 */
	public IFigure createSelectionFeedback() {
		// A Label host gets an opaque label in menu selection colours, which
		// updateSelectionFeedback fills with the host's text; any other host gets an unfilled
		// outline.
		if (getHostFigure() instanceof org.eclipse.draw2d.Label) {
			Label selectionFeedbackLabel = new Label();
			selectionFeedbackLabel.setOpaque(true);
			selectionFeedbackLabel
					.setBackgroundColor(ColorConstants.menuBackgroundSelected);
			selectionFeedbackLabel
					.setForegroundColor(ColorConstants.menuForegroundSelected);
			return selectionFeedbackLabel;
		}
		RectangleFigure rectangleFigure = new RectangleFigure();
		rectangleFigure.setFill(false);
		return rectangleFigure;
	}

	/**
	 * CreateFocusFeedback.
	 */
	public IFigure createFocusFeedback() {
		return new Figure() {
			public void paintFigure(Graphics graphics) {
				// Shrinking by one pixel keeps the right and bottom edges of the focus rectangle
				// inside the figure.
				graphics.drawFocus(getBounds().getResized(-1, -1));
			}
		};
	}

	/**
	 * Copy label properties to.
	 * 
	 * @param l
	 *            Label
	 */
	public void copyLabelProperties(Label l) {
		// The cast is unchecked, so the host figure must be a Label; label feedback, the only
		// caller here, is created only for Label hosts.
		Label hostLabel = (Label) getHostFigure();
		l.setText(hostLabel.getText());
		l.setTextAlignment(hostLabel.getTextAlignment());
		l.setFont(hostLabel.getFont());
	}

	/**
	 * UpdateSelectionFeedback.
	 */
	public void updateSelectionFeedback() {
		if (selectionFeedback != null) {
			if (selectionFeedback instanceof Label) {
				copyLabelProperties((Label) selectionFeedback);
				selectionFeedback.setBounds(getFeedbackBounds());
			} else {
				// The outline grows by 5 on each side, so bounds (10,10,50,20) become (5,5,60,30)
				// and surround the host.
				selectionFeedback.setBounds(getFeedbackBounds().expand(5, 5));
			}
		}
	}

	/**
	 * UpdateFocusFeedback.
	 */
	public void updateFocusFeedback() {
		if (focusFeedback != null) {
			focusFeedback.setBounds(getFeedbackBounds());
		}
	}

	/**
	 * RefreshFeedback.
	 */
	public void refreshFeedback() {
		updateSelectionFeedback();
		updateFocusFeedback();
	}

	public List createSelectionHandles() {
		// The host must be a GraphicalEditPart; the one borderless handle drags the element
		// through a tracker on the host, and there are no resize handles.
		MoveHandle handle = new MoveHandle((GraphicalEditPart) getHost());
		handle.setBorder(null);
		handle.setDragTracker(new DragEditPartsTrackerEx(getHost()));
		return Collections.singletonList(handle);
	}

	private IFigure selectionFeedback;

	private IFigure focusFeedback;
}
