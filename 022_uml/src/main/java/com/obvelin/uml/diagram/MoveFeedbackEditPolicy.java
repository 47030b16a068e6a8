/*
 * GEF selection and move policy for a diagram element. As selection handles it uses a move handle
 * with a drag tracker plus a ColorizedElementFigure that is recolored when selection is shown or
 * hidden. Move and align requests are not answered here; they become "move children" and "align
 * children" requests for the host alone and are sent to the parent edit part. While dragging, a
 * ghost rectangle is created lazily on the first showFeedback, which also records the host's
 * bounds, then resized from the request's deltas, and dropped in eraseFeedback.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class MoveFeedbackEditPolicy extends SelectionHandlesPolicy {

    private IFigure feedbackFigure;
    /**
     * When true, the host figure itself is the feedback and is restored to originalBounds on erase
     * instead of being removed.
     */
    private boolean sameAsHost = false;
    private Rectangle originalBounds;
    private ColorizedElementFigure feedbackHelper;

    public List createSelectionHandles() {
        List list = new ArrayList();
        GraphicalEditPart owner = (GraphicalEditPart) getHost();
        MoveHandle handle = new MoveHandle(owner);
        handle.setDragTracker(new DragEditPartsTracker(owner));
        list.add(handle);
        // The helper is kept in a field so showSelection and hideSelection can recolor it later.
        // It is null until handles are first created.
        feedbackHelper = new ColorizedElementFigure(owner);
        list.add(feedbackHelper);
        return list;
    }

    @Override
    public void hideSelection() {
        super.hideSelection();
        if (feedbackHelper != null) {
            // Hiding restores the helper's normal colors, and showing paints it with the
            // preference highlight color.
            feedbackHelper.refreshColors();
        }
    }

    @Override
    public void showSelection() {
        super.showSelection();
        if (feedbackHelper != null) {
            feedbackHelper.setBackgroundColor(UMLPreferences.getHighlightColor());
        }
    }

    @Override
    public Command getCommand(Request request) {
        Object reqType = request.getType();
        if (REQ_MOVE.equals(reqType)) {
            return getMoveCommand((ChangeBoundsRequest) request);
        }
        if (REQ_ALIGN.equals(reqType)) {
            return getAlignCommand((AlignmentRequest) request);
        }
        return super.getCommand(request);
    }

    public Command getAlignCommand(AlignmentRequest req) {
        // The new request names only the host and copies the alignment and its rectangle. The
        // parent's policies build the command, and the result is null if none of them handles
        // "align children".
        AlignmentRequest delReq = new AlignmentRequest("align children");
        delReq.setEditParts(getHost());
        delReq.setAlignment(req.getAlignment());
        delReq.setAlignmentRectangle(req.getAlignmentRectangle());
        return getHost().getParent().getCommand(delReq);
    }

    public Command getMoveCommand(ChangeBoundsRequest req) {
        // The move delta, size delta and location are copied unchanged, so the parent sees the
        // same geometry for just this host.
        ChangeBoundsRequest deleteReq = new ChangeBoundsRequest("move children");
        deleteReq.setEditParts(getHost());
        deleteReq.setMoveDelta(req.getMoveDelta());
        deleteReq.setSizeDelta(req.getSizeDelta());
        deleteReq.setLocation(req.getLocation());
        return getHost().getParent().getCommand(deleteReq);
    }

    public void eraseFeedback(ChangeBoundsRequest request) {
        if (feedbackFigure != null) {
            if (sameAsHost) {
                feedbackFigure.setBounds(originalBounds);
                feedbackFigure.revalidate();
            } else {
                removeFeedback(feedbackFigure);
            }
        }
        // Both fields are cleared in every case, so the next showFeedback creates a new figure and
        // reads the host's bounds again.
        feedbackFigure = null;
        originalBounds = null;
    }

    public void eraseSourceFeedback(Request request) {
        // Only move and add requests have feedback here; other types leave the feedback untouched.
        if (REQ_MOVE.equals(request.getType())
                || REQ_ADD.equals(request.getType())) {
            eraseFeedback((ChangeBoundsRequest) request);
        }
    }

    public void showSourceFeedback(Request request) {
        if (REQ_MOVE.equals(request.getType())
                || REQ_ADD.equals(request.getType())) {
            showFeedback((ChangeBoundsRequest) request);
        }
    }

    /**
     * Called when changing bounds so that the feedback figure is in synch.
     * 
     * @param request
     *                the request
     */
    public void showFeedback(ChangeBoundsRequest request) {
        // This call must come first: on the first call it sets originalBounds, and the next line
        // would throw NullPointerException without it.
        IFigure feedback = getFeedbackFigure();

        // getTranslated returns a new rectangle, so originalBounds stays fixed during the drag.
        // For example, original (10,20,100,50) with move delta (5,-3) and size delta (20,0) gives
        // (15,17,120,50).
        Rectangle rect = originalBounds.getTranslated(request.getMoveDelta());
        Dimension newSize = request.getSizeDelta();
        rect.width += newSize.width;
        rect.height += newSize.height;

        ((GraphicalEditPart) getHost()).getFigure().translateToAbsolute(rect);
        feedback.translateToRelative(rect);
        feedback.setBounds(rect);

        if (sameAsHost) {
            feedback.validate();
        }
    }

    /**
     * Creates the figure used for feedback.
     * 
     * @return the new feedback figure
     */
    public IFigure createFeedbackFigure() {
        // The host figure is returned without addFeedback, since it is already in the diagram.
        if (sameAsHost)
            return ((GraphicalEditPart) getHost()).getFigure();

        RectangleFigure figure = new RectangleFigure();
        FigureUtilities.makeGhostShape(figure);
        figure.setBounds(getHostBounds());
        addFeedback(figure);
        return figure;
    }

    private Rectangle getHostBounds() {
        // A copy is returned so that resizing the ghost never moves the host figure.
        return ((GraphicalEditPart) getHost()).getFigure().getBounds()
                .getCopy();
    }

    /**
     * Lazily creates and returns the feedback figure.
     * 
     * @return the feedback figure
     */
    public IFigure getFeedbackFigure() {
        if (feedbackFigure == null) {
            IFigure hostFigure = ((GraphicalEditPart) getHost()).getFigure();
            // This copies the host bounds before any feedback is drawn, giving the fixed base that
            // showFeedback offsets from.
            originalBounds = new Rectangle(hostFigure.getBounds());
            feedbackFigure = createFeedbackFigure();
        }
        return feedbackFigure;
    }

    @Override
    public boolean understandsRequest(Request request) {
        // Align is listed here even though this policy draws no feedback for it, so that
        // getCommand receives it.
        if (REQ_MOVE.equals(request.getType())
                || REQ_ADD.equals(request.getType())
                || REQ_ALIGN.equals(request.getType())) {
            return true;
        }
        return super.understandsRequest(request);
    }
}
