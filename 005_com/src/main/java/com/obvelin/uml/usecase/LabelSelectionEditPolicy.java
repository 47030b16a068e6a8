/*
 * Shows selection and focus feedback for a label host. A WrapLabel host draws its own feedback
 * through its selected and focus flags. Any other host gets separate figures added to the feedback
 * layer and held in two fields; each figure is replaced when shown and removed and nulled when
 * hidden. computeFeedbackBounds places both figures in feedback-layer coordinates, and
 * updateFeedback re-places them after the host changes.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;

/**
 * selection edit policy on label.
 * 
 */
public class LabelSelectionEditPolicy extends SelectionEditPolicy {

    // The selection figure
    private IFigure selectionFeedback;
    // The focus figure
    private IFigure focusFeedback;

    /**
     * Display primary selection feedback for the host
     */
    public void showPrimarySelection() {
        if (getHostFigure() instanceof WrapLabel) {
            ((WrapLabel) getHostFigure()).setSelected(true);
            ((WrapLabel) getHostFigure()).setFocus(true);
        } else {
            // The order matters: showSelection ends by hiding focus, so showFocus must come after
            // it or the focus figure would be removed.
            showSelection();
            showFocus();
        }
    }

    /**
     * Display selection feedback for the host
     */
    public void showSelection() {
        if (getHostFigure() instanceof WrapLabel) {
            ((WrapLabel) getHostFigure()).setSelected(true);
            ((WrapLabel) getHostFigure()).setFocus(false);
        } else {
            // Removing any earlier figure first keeps repeated calls from stacking feedback
            // figures on the layer.
            hideSelection();
            selectionFeedback = createSelectionFigure();
            addFeedback(selectionFeedback);
            updateSelectionFeedback();
            // Plain selection carries no focus, so any focus figure left from a primary selection
            // is dropped.
            hideFocus();
        }
    }

    /**
     * Hide selection feedback from the host
     */
    public void hideSelection() {
        if (getHostFigure() instanceof WrapLabel) {
            ((WrapLabel) getHostFigure()).setSelected(false);
            ((WrapLabel) getHostFigure()).setFocus(false);
        } else {
            // The null check makes hiding safe to repeat when nothing is shown.
            if (selectionFeedback != null) {
                removeFeedback(selectionFeedback);
                selectionFeedback = null;
            }
            hideFocus();
        }
    }

    /**
     * Display focus feedback for the host
     */
    public void showFocus() {
        if (getHostFigure() instanceof WrapLabel) {
            ((WrapLabel) getHostFigure()).setFocus(true);
        } else {
            // As with selection, an old focus figure is removed before a new one is made.
            hideFocus();
            focusFeedback = createFocusFigure();
            addFeedback(focusFeedback);
            updateFocusFeedback();
        }
    }

    /**
     * Remove focus feedback from the host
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
     * Returns the bounds that the feedback figure should be placed at
     */
    public Rectangle computeFeedbackBounds() {
        Rectangle bounds;
        if (getHostFigure() instanceof Label) {
            bounds = ((Label) getHostFigure()).getTextBounds();
            // Clips the text area to the figure, so text wider than the label does not widen the
            // feedback.
            bounds.intersect(getHostFigure().getBounds());
        } else {
            // A copy is taken because the translations below change the rectangle in place and
            // would otherwise move the host's own bounds.
            bounds = getHostFigure().getBounds().getCopy();
        }
        // The bounds go from the parent's coordinates to absolute ones and then into the feedback
        // layer's, so feedback lines up under zoom and scrolling.
        getHostFigure().getParent().translateToAbsolute(bounds);
        getFeedbackLayer().translateToRelative(bounds);
        return bounds;
    }

    /**
     * Returns the figure that provides the feedback
     */
    public IFigure createSelectionFigure() {
        // A Label host gets an opaque Label in the menu selection colours, which repeats the
        // host's text. Other hosts get an unfilled rectangle outline.
        if (getHostFigure() instanceof Label) {
            Label feedback = new Label();
            feedback.setOpaque(true);
            feedback.setBackgroundColor(ColorConstants.menuBackgroundSelected);
            feedback.setForegroundColor(ColorConstants.menuForegroundSelected);
            return feedback;
        }
        RectangleFigure feedback = new RectangleFigure();
        feedback.setFill(false);
        return feedback;
    }

    /**
     * Returns the figure that provides the focus feedback
     */
    public IFigure createFocusFigure() {
        Figure f = new Figure() {

            public void paintFigure(Graphics graphics) {
                // Shrinking width and height by 1 keeps the right and bottom edges inside the
                // bounds; a 100x20 box draws focus on 99x19.
                graphics.drawFocus(getBounds().getResized(-1, -1));
            }
        };
        return f;
    }

    /**
     * Copies the label attributes
     */
    public void copyLabelAttributes(Label feedback) {
        // The cast holds because this is called only for a Label feedback figure, which
        // createSelectionFigure makes only for a Label host.
        Label text = (Label) getHostFigure();
        feedback.setText(text.getText());
        feedback.setTextAlignment(text.getTextAlignment());
        feedback.setFont(text.getFont());
    }

    /**
     * Updates the selection feedback
     */
    public void updateSelectionFeedback() {
        if (selectionFeedback != null) {
            if (selectionFeedback instanceof Label) {
                copyLabelAttributes((Label) selectionFeedback);
                selectionFeedback.setBounds(computeFeedbackBounds());
            } else {
                // Grows each side by 5, so a 100x20 box at (10,10) becomes 110x30 at (5,5),
                // leaving the outline clear of the host.
                selectionFeedback.setBounds(computeFeedbackBounds().expand(5,
                        5));
            }
        }
    }

    /**
     * Updates the Focus feedback
     */
    public void updateFocusFeedback() {
        if (focusFeedback != null) {
            focusFeedback.setBounds(computeFeedbackBounds());
        }
    }

    /**
     * Updates both the feedback
     */
    public void updateFeedback() {
        updateSelectionFeedback();
        updateFocusFeedback();
    }

}
