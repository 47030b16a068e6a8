/*
 * Root policy that accepts native drops and zoom requests. It makes itself the target for both. A
 * native drop becomes a command built by the diagram model's controller from the drop data and
 * location. Source feedback for move requests is passed on to the host part.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;

public class ComponentPolicy extends RootPolicyBase {

	@Override
	public Command getCommand(Request request) {
		// The type string identifies a native drop, and the request is then cast to
		// NativeDropRequest.
		if ("$Native Drop Request".equals(request.getType())) //$NON-NLS-1$
			return getNativeDropCommand((NativeDropRequest) request);
		return super.getCommand(request);
	}

	@Override
	public boolean understandsRequest(Request request) {
		if ("selection.zoom".equals(request.getType())) //$NON-NLS-1$
			return true;
		return super.understandsRequest(request);
	}

	protected Command getNativeDropCommand(NativeDropRequest request) {
		GraphicalEditPart host = (GraphicalEditPart) getHost();
		Object model = host.getModel();
		// Only a DiagramEditModel host can build a drop command; any other model yields null.
		if (model instanceof DiagramEditModel) {
			return ((DiagramEditModel) model).getController().createDropCommand(host,
					request.getDropData(), request.getDropLocation());
		}

		return null;
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		// Both custom types target the host directly, skipping the base lookup.
		if ("$Native Drop Request".equals(request.getType())) //$NON-NLS-1$
			return getHost();
		else if ("selection.zoom".equals(request.getType())) //$NON-NLS-1$
			return getHost();
		return super.getTargetEditPart(request);
	}

	public void showSourceFeedback(Request request) {
		// Only move requests show source feedback; other types show none.
		if (RequestConstants.REQ_MOVE == request.getType())
			getHost().showSourceFeedback(request);
	}
}
