package com.obvelin.uml.dialogs;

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
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.tools.DragEditPartsTracker;

/**
 * Selection policy that shows a move handle and a selection highlight for the
 * host, and forwards move and align requests to the host's parent.
 */
public class SelectionFeedbackEditPolicy
		extends
			SelectionHandlesPolicyBase {

	private SelectionHighlight ghostHandle;
	private IFigure feedbackFigure;
	private Rectangle originalBounds;
	/**
	 * True moves the host figure itself as feedback and restores it on erase. False adds a
	 * separate ghost rectangle to the feedback layer. Nothing here sets it to true.
	 */
	private boolean hostFeedback = false;

	/**
	 * The move handle drags the host. The highlight handle is kept in a field so showSelection and
	 * hideSelection can recolour it.
	 */
	protected List createSelectionHandles() {
		List list = new ArrayList<>();
		GraphicalEditPart part = (GraphicalEditPart) getHost();
		MoveHandle mh = new MoveHandle(part);
		mh.setDragTracker(new DragEditPartsTracker(part));
		list.add(mh);
		ghostHandle = new SelectionHighlight(part);
		list.add(ghostHandle);
		return list;
	}

	@Override
	protected void hideSelection() {
		super.hideSelection();
		// ghostHandle stays null until createSelectionHandles has run.
		if (ghostHandle != null) {
			ghostHandle.clearHighlight();
		}
	}

	@Override
	protected void showSelection() {
		super.showSelection();
		if (ghostHandle != null) {
			// The colour is read from preferences on every show, so a changed preference appears
			// on the next selection.
			ghostHandle.setBackgroundColor(UMLPreferences.getHighlightColor());
		}
	}

	@Override
	public Command getCommand(Request request) {
		Object type = request.getType();
		// Move and align are rewrapped as requests to the parent, whose policy produces the actual
		// command.
		if (RequestConstants.REQ_MOVE.equals(type)) {
			return moveChildren((ChangeBoundsRequest) request);
		} else if (RequestConstants.REQ_ALIGN.equals(type)) {
			return alignChildren((AlignmentRequest) request);
		}
		return super.getCommand(request);
	}

	/**
	 * Returns the command to align the specified editpart to the given
	 * alignment and alignment rectangle
	 * 
	 * @param request
	 *            the align request
	 * @return the Command to perform the alignment
	 */
	protected Command alignChildren(AlignmentRequest request) {
		// The sub-request names only the host, so each selected part forwards its own alignment
		// separately.
		AlignmentRequest subRequest = new AlignmentRequest("align children");
		subRequest.setEditParts(getHost());
		subRequest.setAlignment(request.getAlignment());
		subRequest.setAlignmentRectangle(request.getAlignmentRectangle());
		return getHost().getParent().getCommand(subRequest);
	}

	protected Command moveChildren(ChangeBoundsRequest request) {
		// Move delta, size delta and location are copied so the parent sees the same geometry as
		// the drag.
		ChangeBoundsRequest subRequest = new ChangeBoundsRequest(
				REQ_MOVE_CHILDREN);
		subRequest.setEditParts(getHost());
		subRequest.setMoveDelta(request.getMoveDelta());
		subRequest.setSizeDelta(request.getSizeDelta());
		subRequest.setLocation(request.getLocation());
		return getHost().getParent().getCommand(subRequest);
	}

	/**
	 * Both fields are cleared so the next drag captures fresh original bounds.
	 */
	protected void eraseMoveFeedback(ChangeBoundsRequest request) {
		if (feedbackFigure != null) {
			if (hostFeedback) {
				feedbackFigure.setBounds(originalBounds);
				feedbackFigure.revalidate();
			} else {
				removeFeedback(feedbackFigure);
			}
		}
		feedbackFigure = null;
		originalBounds = null;
	}

	public void eraseSourceFeedback(Request request) {
		if (RequestConstants.REQ_MOVE.equals(request.getType())
						|| RequestConstants.REQ_ADD.equals(request.getType())) {
			eraseMoveFeedback((ChangeBoundsRequest)request);
		}
	}

	public void showSourceFeedback(Request request) {
		if (RequestConstants.REQ_MOVE.equals(request.getType())
						|| RequestConstants.REQ_ADD.equals(request.getType())) {
			showMoveFeedback((ChangeBoundsRequest)request);
		}
	}

	/**
	 * Shows feedback for a move request. A feedback figure is shown distinctly
	 * from the host figure for which the feedback is being shown.
	 * 
	 * @param request
	 *            the Change Bounds request
	 */
	protected void showMoveFeedback(ChangeBoundsRequest request) {
		IFigure feedback = getFeedbackFigure();
		// Derived from the bounds captured at drag start, so repeated calls do not accumulate.
		// Original (10,10,50,30), move delta (5,-2) and size delta (20,0) give (15,8,70,30).
		Rectangle bounds = originalBounds.getTranslated(request.getMoveDelta());
		Dimension sizeDelta = request.getSizeDelta();
		bounds.width += sizeDelta.width;
		bounds.height += sizeDelta.height;
		((GraphicalEditPart) getHost()).getFigure().translateToAbsolute(bounds);
		// The host-relative rectangle was made absolute above and is now made relative to the
		// feedback figure, so both agree under zoom or scrolling.
		feedback.translateToRelative(bounds);
		feedback.setBounds(bounds);
		// Only in host mode is the real figure validated at once, so its contents follow the new
		// bounds during the drag.
		if (hostFeedback) {
			feedback.validate();
		}
	}

	/**
	 * Creates the Figure used for the feedback. Subclasses may override.
	 * 
	 * @return the new feedback figure
	 */
	protected IFigure createFeedbackFigure() {
		if (hostFeedback) {
			return ((GraphicalEditPart) getHost()).getFigure();
		}
		RectangleFigure figure = new RectangleFigure();
		FigureUtilities.makeGhostShape(figure);
		figure.setBounds(getHostBounds());
		addFeedback(figure);

		return figure;
	}

	private Rectangle getHostBounds() {
		return ((GraphicalEditPart) getHost()).getFigure().getBounds().getCopy();
	}

	/**
	 * Returns the feedback figure, creating it if necessary.
	 * 
	 * @return the feedback figure
	 */
	protected IFigure getFeedbackFigure() {
		// originalBounds must be captured before createFeedbackFigure, because in host mode the
		// feedback figure is the host itself and is moved afterwards.
		if (feedbackFigure == null) {
			IFigure feedback = ((GraphicalEditPart) getHost()).getFigure();
			originalBounds = new Rectangle(feedback.getBounds());
			feedbackFigure = createFeedbackFigure();
		}
		return feedbackFigure;
	}

	/**
	 * Returns <code>true</code> if this policy understands the given request.
	 * This policy understands move, add and align requests.
	 */
	@Override
	public boolean understandsRequest(Request request) {
		// Add is claimed here for feedback only; getCommand passes add requests to the superclass.
		if (RequestConstants.REQ_MOVE.equals(request.getType())
				|| RequestConstants.REQ_ADD.equals(request.getType())
				|| RequestConstants.REQ_ALIGN.equals(request.getType()))
			return true;
		return super.understandsRequest(request);
	}
}
