/*
 * Base for hover and drop feedback on a node figure. The host is the target only of
 * hover-selection requests. Feedback is shown for move, add, create, connection, reconnect and
 * native drop requests, unless every part moved already has this host's model as its container.
 * Subclasses decide what showing and removing feedback do.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.GroupRequest;

public abstract class HandleEditPolicy extends GraphicalEditPolicyBase {
	
	protected IFigure getHostFigure(){
		return ((GraphicalEditPart)getHost()).getFigure();
	}
	public EditPart getTargetEditPart(Request request) {
		// Any other request type gets no target from this policy.
		return request.getType().equals(REQ_SELECTION_HOVER) ? getHost()
				: null;
	}
	public void eraseTargetFeedback(Request request) {
		// Erasing removes feedback whatever the request type is.
		removeFeedback();
	}
	protected abstract void showFeedback();
	protected abstract void removeFeedback();
	public void showTargetFeedback(Request request) {
		
		if ((request.getType().equals(REQ_MOVE)
				|| request.getType().equals(REQ_ADD)
				|| request.getType().equals(REQ_CONNECTION_START)
				|| request.getType().equals(REQ_CONNECTION_END)
				|| request.getType().equals(REQ_RECONNECT_SOURCE)
				|| request.getType().equals(REQ_RECONNECT_TARGET)
				|| request.getType().equals("$Native Drop Request") //$NON-NLS-1$
				|| request.getType().equals(REQ_CREATE)) 
				&& !isSameModelRequest(request))
			showFeedback();
	}
	
	/**
	 * True only for a group request whose parts all have this host's model as their container,
	 * such as moving children inside their own parent; an empty part list also gives true, and a
	 * request that is not a group gives false.
	 */
	protected boolean isSameModelRequest(Request request){
		if(request instanceof GroupRequest){
			GroupRequest groupRequest = (GroupRequest) request;
			GraphicalEditModel myModel  = (GraphicalEditModel) getHost().getModel();
			for(Iterator it = groupRequest.getEditParts().iterator();it.hasNext();){
				EditPart editPart = (EditPart) it.next();
				GraphicalEditModel model  = (GraphicalEditModel)editPart.getModel();
				if(model.getContainer() != myModel)
					return false;
			}
			return true;
		}
		return false;
	}
}
