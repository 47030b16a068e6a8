/*
 * Draws feedback handles on the host's feedback layer while a create or drop request targets the
 * host, but only when the host's command for that request exists and can execute; erasing removes
 * the handles again.
 */
package com.obvelin.uml.editor;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;

/**
 * Shows target feedback for create, move and drop requests.
 */
public class DiagramFeedbackEditPolicy extends HoverFeedbackPolicy {

	/**
	 * Adds and removes the feedback handles on the host.
	 */
	public MoveHandleHolder feedbackHelper = new MoveHandleHolder();

	public void eraseTargetFeedback(Request request) {
		eraseFeedback();
	}

	public void eraseFeedback() {
		feedbackHelper.removeHandles((GraphicalEditPart) getHost(),
				getFeedbackLayer());
	}

	@Override
	public void showFeedback() {
		feedbackHelper.addHandle((GraphicalEditPart) getHost(),
				getFeedbackLayer());
	}

	@Override
	public boolean isFeedbackRequest(Request request) {
		// Request types are matched by exact string equality, and any other type makes
		// showTargetFeedback do nothing.
		if (request.getType().equals("create child")
				|| request.getType().equals("move")
				|| request.getType().equals("drop_objects")) {
			return true;
		}

		return false;
	}

	public void activateFeedback() {

	}

	public void deactivateFeedback() {

	}

	@Override
	public void showTargetFeedback(Request request) {
		if (isFeedbackRequest(request)) {
			// Old handles are removed first, so a request that matches neither branch below, or
			// whose command cannot execute, ends with no handles shown.
			eraseFeedback();
			if (request instanceof CreateRequest) {
				CreateRequest request2 = (CreateRequest) request;
				Command command = getHost().getCommand(request);
				if (command != null && command.canExecute()) {
					showFeedback();
				}
			}
			if (request instanceof DropObjectsRequest) {
				DropObjectsRequest request2 = (DropObjectsRequest) request;
				Command command = getHost().getCommand(request);
				if (command != null && command.canExecute()) {
					showFeedback();
				}
			}
		}
	}
}
