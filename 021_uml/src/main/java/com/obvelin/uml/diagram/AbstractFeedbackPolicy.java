/*
 * Base GEF edit policy that decides when a host figure shows or clears target feedback, while
 * subclasses decide how through showFeedback and eraseFeedback. showTargetFeedback calls
 * showFeedback for move, add, create, connection, reconnection and native drop requests, unless
 * isSameModel finds a group whose parts already belong to the host's model. eraseTargetFeedback
 * always calls eraseFeedback. The host must be a GraphicalEditPart whose model is a
 * GraphicalEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.GroupRequest;

public abstract class AbstractFeedbackPolicy extends BaseEditPolicy {
	public IFigure hostFigure() {
		return ((GraphicalEditPart) getHost()).getFigure();
	}

	public EditPart getTargetEditPart(Request request) {
		// Only hover requests target the host; every other request type returns null here.
		if (request.getType().equals("selection hover"))
			return getHost();
		return null;
	}

	public void eraseTargetFeedback(Request request) {
		eraseFeedback();
	}

	public abstract void showFeedback();

	public abstract void eraseFeedback();

	public void showTargetFeedback(Request request) {
		// Moving parts within the container that already owns them gives no highlight.
		if ((request.getType().equals("move")
				|| request.getType().equals("add children")
				|| request.getType().equals("connection start")
				|| request.getType().equals("connection end")
				|| request.getType().equals("Reconnection source")
				|| request.getType().equals("Reconnection target")
				|| request.getType().equals("$Native Drop Request") || request
				.getType().equals("create child"))
				&& !isSameModel(request))
			showFeedback();
	}

	/**
	 * Returns true if every edit part of a group request already has the
	 * host's model as its parent.
	 */
	public boolean isSameModel(Request request) {
		if (request instanceof GroupRequest) {
			GroupRequest r = (GroupRequest) request;
			GraphicalEditModel model = (GraphicalEditModel) getHost().getModel();
			for (Iterator iter = r.getEditParts().iterator(); iter.hasNext();) {
				EditPart part = (EditPart) iter.next();
				GraphicalEditModel at = (GraphicalEditModel) part.getModel();
				// The comparison is by identity, so a part counts only if its parent is this exact
				// model object.
				if (at.getParent() == model)
					continue;
				return false;
			}

			// An empty group also gives true, since the loop never runs.
			return true;
		}
		// A request that isn't a GroupRequest, such as create child, never counts as the same
		// model, so its feedback always shows.
		return false;
	}
}
