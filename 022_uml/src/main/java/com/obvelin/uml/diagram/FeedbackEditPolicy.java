/*
 * Base policy that highlights the host edit part while drag, connection, drop or create requests
 * hover over it, and clears the highlight when they leave. Subclasses draw through showFeedback
 * and eraseFeedback. The host claims itself as target only for "selection hover" requests.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.GroupRequest;

public abstract class FeedbackEditPolicy extends BaseEditPolicy {

    public IFigure getHostFigure2() {
        return ((GraphicalEditPart) getHost()).getFigure();
    }

    public EditPart getTargetEditPart(Request request) {
        if (request.getType().equals("selection hover")) {
            return getHost();
        } else
            return null;
    }

    /**
     * Removes the highlighting of the host.
     */
    public void eraseTargetFeedback(Request request) {
        // Every request type clears the highlight, whether or not showTargetFeedback drew it.
        eraseFeedback();
    }

    /**
     * Highlights the host for move, add, connection, reconnection, native drop and create
     * requests, unless all requested parts are already children of the host.
     */
    public void showTargetFeedback(Request request) {
        if (request.getType().equals("move")
                || request.getType().equals("add children")
                || request.getType().equals("connection start")
                || request.getType().equals("connection end")
                || request.getType().equals("Reconnection source")
                || request.getType().equals("Reconnection target")
                || request.getType().equals("$Native Drop Request")
                || request.getType().equals("create child")) {

            if (!isSameGroup(request))
                showFeedback();
        }
    }

    public abstract void showFeedback();

    public abstract void eraseFeedback();

    /**
     * Returns true only for a GroupRequest in which every edit part's model has the host's model
     * as its parent, compared by identity. An empty part list also gives true, and any non-group
     * request gives false. All models must be GraphicalEditModel or the casts throw.
     */
    public boolean isSameGroup(Request request) {
        if (request instanceof GroupRequest) {
            GroupRequest gr = (GroupRequest) request;
            GraphicalEditModel element = (GraphicalEditModel) getHost().getModel();
            for (Iterator iter = gr.getEditParts().iterator(); iter.hasNext();) {
                EditPart jpart = (EditPart) iter.next();
                GraphicalEditModel e = (GraphicalEditModel) jpart.getModel();
                if (e.getParent() != element) {
                    return false;
                }
            }
        } else
            return false;
        return true;
    }
}
