/*
 * Draws selection and focus feedback for a text figure that cannot be resized. A WrapLabel host
 * shows its own selected and focused state through flags. Any other host gets separate figures on
 * the scaled feedback layer, held in two fields. Each figure is replaced by removing the old one
 * before the new one is added, and refreshFeedback fits both to the host's current bounds.
 */
package com.obvelin.uml.project.projects.diagram.edit.policies;

import com.obvelin.uml.diagram.support.NonResizableTextFigure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableEditPolicyEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;

public class ProjectsTextNonResizableEditPolicy extends NonResizableEditPolicyEx {

    /**
     * The selection figure now on the feedback layer, or null when none is shown.
     */
    private IFigure selectionFeedback;

    private IFigure focusFeedback;

    protected void showPrimarySelection() {
        if(getHostFigure() instanceof WrapLabel) {
            ((WrapLabel)getHostFigure()).setSelected(true);
            ((WrapLabel)getHostFigure()).setFocus(true);
        } else {
            // Order matters: showSelection ends by hiding focus, so focus has to be shown after
            // it.
            showSelection();
            showFocus();
        }
    }

    protected void showSelection() {
        if(getHostFigure() instanceof WrapLabel) {
            ((WrapLabel)getHostFigure()).setSelected(true);
            ((WrapLabel)getHostFigure()).setFocus(false);
        } else {
            // Any earlier selection figure is removed first, so repeated calls never leave several
            // figures on the layer.
            hideSelection();
            addFeedback(selectionFeedback = createSelectionFigure());
            refreshSelectionFeedback();
            hideFocus();
        }
    }

    protected void hideSelection() {
        if(getHostFigure() instanceof WrapLabel) {
            ((WrapLabel)getHostFigure()).setSelected(false);
            ((WrapLabel)getHostFigure()).setFocus(false);
        } else {
            if(selectionFeedback != null) {
                removeFeedback(selectionFeedback);
                selectionFeedback = null;
            }
            hideFocus();
        }
    }

    protected void showFocus() {
        if(getHostFigure() instanceof WrapLabel) {
            ((WrapLabel)getHostFigure()).setFocus(true);
        } else {
            // Like selection, the old focus figure is removed before a new one is added, so only
            // one is ever on the layer.
            hideFocus();
            addFeedback(focusFeedback = createFocusFigure());
            refreshFocusFeedback();
        }
    }

    protected void hideFocus() {
        if(getHostFigure() instanceof WrapLabel) {
            ((WrapLabel)getHostFigure()).setFocus(false);
        } else {
            if(focusFeedback != null) {
                removeFeedback(focusFeedback);
                focusFeedback = null;
            }
        }
    }

    protected IFigure getFeedbackLayer() {
        return getLayer("Scaled Feedback Layer");
    }

    protected Rectangle getFeedbackBounds() {
        Rectangle r;
        // For a Label the feedback covers just its text, clipped to the figure, e.g. text 80 wide
        // in a figure 60 wide gives a width of 60.
        if(getHostFigure() instanceof Label) {
            r = ((Label)getHostFigure()).getTextBounds();
            r.intersect(getHostFigure().getBounds());
        } else {
            r = getHostFigure().getBounds().getCopy();
        }
        // The bounds go from the parent's coordinates to absolute, then into the feedback layer's,
        // so the feedback lines up under zoom and scrolling.
        getHostFigure().getParent().translateToAbsolute(r);
        getFeedbackLayer().translateToRelative(r);
        return r;
    }

    protected IFigure createSelectionFigure() {
        // A Label host gets an opaque copy of its text in the menu selection colours; other hosts
        // get an unfilled rectangle outline.
        if(getHostFigure() instanceof Label) {
            Label l = new Label();
            l.setOpaque(true);
            l.setBackgroundColor(ColorConstants.menuBackgroundSelected);
            l.setForegroundColor(ColorConstants.menuForegroundSelected);
            return l;
        } else {
            RectangleFigure f = new RectangleFigure();
            f.setFill(false);
            return f;
        }
    }

    protected IFigure createFocusFigure() {
        return new NonResizableTextFigure(this);
    }

    /**
     * Called only when the selection figure is a Label, which createSelectionFigure makes only for
     * a Label host, so the cast holds.
     */
    protected void copyLabelProperties(Label label) {
        Label hostFigure = (Label)getHostFigure();
        label.setText(hostFigure.getText());
        label.setTextAlignment(hostFigure.getTextAlignment());
        label.setFont(hostFigure.getFont());
    }

    protected void refreshSelectionFeedback() {
        if(selectionFeedback == null)
            return;
        // The label copy covers the text exactly, while the outline grows by 5 on each side, e.g.
        // 60x20 bounds become 70x30.
        if(selectionFeedback instanceof Label) {
            copyLabelProperties((Label)selectionFeedback);
            selectionFeedback.setBounds(getFeedbackBounds());
        } else
            selectionFeedback.setBounds(getFeedbackBounds().expand(5, 5));
    }

    protected void refreshFocusFeedback() {
        if(focusFeedback == null)
            return;
        focusFeedback.setBounds(getFeedbackBounds());
    }

    /**
     * Each refresh returns at once when its figure is not shown, so this does nothing for feedback
     * that is hidden.
     */
    public void refreshFeedback() {
        refreshSelectionFeedback();
        refreshFocusFeedback();
    }

}
