/*
 * Compartment inside a frame with a figure from the figure factory. A listener clears the labels
 * of removed nested frames, drags made up only of lost/found parts are sent to the diagram
 * contents, and selection or connection requests go to the parent.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.GroupRequest;

public class FrameCompartmentEditPart extends AbstractCompartmentPart {

	public FrameCompartmentEditPart() {
		// Registered once per part, so removing any child of this compartment triggers the label
		// cleanup.
		addEditPartListener(new FrameChildRemovalListener());
	}

	protected IFigure createFigure() {
		FrameCompartmentEditModel em = (FrameCompartmentEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(em);
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		// send to the root if only lost/found parts are dragged
		if (request instanceof GroupRequest) {
			// An empty group leaves this true, so such a request also goes to the root contents.
			boolean isAll = true;
			List editParts = ((GroupRequest) request).getEditParts();
			for (int i = 0; i < editParts.size(); i++) {
				// Any other part in the group, for example an actor dragged together with two
				// lost/found parts, sends the request on to the normal handling below.
				if (!(editParts.get(i) instanceof LostFoundEditPart)) {
					isAll = false;
					break;
				}
			}

			// send them to the root
			if (isAll) {
				return getRoot().getContents();
			}
		}

		// selection and connection requests are sent to the parent
		if (REQ_SELECTION == request.getType()
				|| REQ_CONNECTION_START == request.getType()
				|| REQ_CONNECTION_END == request.getType()
				|| REQ_RECONNECT_SOURCE == request.getType()
				|| REQ_RECONNECT_TARGET == request.getType()) {
			EditPart retval = getParent();
			// With no parent, no part is targeted.
			if (retval != null)
				return retval.getTargetEditPart(request);
			else
				return null;
		}

		// Remaining requests, such as creation, stay with this compartment.
		return super.getTargetEditPart(request);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		FrameCompartmentEditModel em = (FrameCompartmentEditModel) getModel();
		FrameCompartmentFigure figure = (FrameCompartmentFigure) getFigure();
		UMLPreferences.getFigureFactory().updateFigure(figure, em);
	}
}
