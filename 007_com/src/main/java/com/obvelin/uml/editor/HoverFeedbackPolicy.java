package com.obvelin.uml.editor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

/**
 * Provides the visual feedback for the hovering feedback request. A Host's
 * subclass must override <code>isFeedbackRequest</code> and
 * <code>showFeedback</code> methods to customize the representation of the
 * feedback.
 * 
 * 
 */
public abstract class HoverFeedbackPolicy extends GraphicalEditPolicy {

	/**
	 * Returns the figure of the host edit part.
	 */
	public IFigure getHostPartFigure() {
		// Throws ClassCastException when the host is not an IGraphicalEditPart.
		return ((IGraphicalEditPart) getHost()).getFigure();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editpolicies.AbstractEditPolicy#getTargetEditPart(org.eclipse.gef.Request)
	 */
	public EditPart getTargetEditPart(Request request) {
		// Only hover requests are claimed for the host. Every other request returns null, so this
		// policy does not become its target.
		if (request.getType().equals(REQ_SELECTION_HOVER)) {
			return getHost();
		}
		return null;
	}

	/**
	 * Shows the hover feedback; does nothing by default.
	 */
	public void showFeedback() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.gef.editpolicies.AbstractEditPolicy#showTargetFeedback(org.eclipse.gef.Request)
	 */
	public void showTargetFeedback(Request request) {
		// Feedback needs two things: the subclass must accept the request, and the host must
		// return an executable command for it.
		if (!isFeedbackRequest(request))
			return;

		// The host's command for the request decides whether hovering would do anything. A null or
		// non-executable command shows no feedback.
		Command command = getHost().getCommand(request);
		if (command != null && command.canExecute()) {
			showFeedback();
		}

	}

	/**
	 * Returns <code>true</code> if the request is a feedback request. See
	 * {@link Request}
	 * 
	 * @param request
	 *            the request
	 * @return <code>true</code> if the request is a feedback request
	 */
	public abstract boolean isFeedbackRequest(Request request);

}
