/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Node;

/**
 * Drops objects onto the host: each dropped EObject gets a node view created by the host.
 */
public class DiagramDragDropEditPolicy extends DragDropEditPolicy {

	public Command getCommand(Request request) {
		if (RequestConstants.REQ_DROP_OBJECTS.equals(request.getType())) {
			return getDropObjectsCommand((DropObjectsRequest) request);
		}
		return null;
	}

	public EditPart getTargetEditPart(Request request) {
		return RequestConstants.REQ_DROP_OBJECTS.equals(request.getType()) ? getHost() : null;
	}

	public Command getDropObjectsCommand(DropObjectsRequest dropRequest) {
		List viewDescriptors = new ArrayList();
		for (Iterator it = dropRequest.getObjects().iterator(); it.hasNext();) {
			Object object = it.next();
			if (object instanceof EObject) {
				viewDescriptors.add(new CreateViewRequest.ViewDescriptor(new EObjectAdapter((EObject) object),
					Node.class, null, ((IGraphicalEditPart) getHost()).getDiagramPreferencesHint()));
			}
		}
		return createViewsAndArrangeCommand(dropRequest, viewDescriptors);
	}

	protected Command createViewsAndArrangeCommand(DropObjectsRequest dropRequest, List viewDescriptors) {
		if (viewDescriptors.isEmpty()) {
			return null;
		}
		CreateViewRequest createRequest = new CreateViewRequest(viewDescriptors);
		createRequest.setLocation(dropRequest.getLocation());
		// This stub returns only the host's view-creation command, unlike GMF, which also
		// refreshes the new views' connections, arranges them afterwards and records the new views
		// as the drop request's result.
		return getHost().getCommand(createRequest);
	}
}
