/*
 * Edit policy for the "$Native Drop Request" type. It makes the host part the drop target and
 * passes the dropped data and location to the diagram controller. This happens only when the host
 * shows a package and the owning diagram's name passes a check against five name literals. Other
 * requests go to the group policy it extends.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class NativeDropEditPolicy extends GroupEditPolicy {
	
	@Override
	public Command getCommand(Request request) {
		if ("$Native Drop Request".equals(request.getType())) {
			return createDropCommand((NativeDropRequest) request);
		}
		return super.getCommand(request);
	}
	
	/**
	 * Delegate to the controller.
	 */
	public Command createDropCommand(NativeDropRequest dropRequest) {
		// The host must be a GraphicalEditPart, and a package model's owner must be a
		// DiagramEditModel, or the casts throw.
		GraphicalEditPart host = (GraphicalEditPart)getHost();
		Object model = host.getModel();
		if (model instanceof PackageEditModel) {
			PackageEditModel elementModel = (PackageEditModel) model;
			DiagramEditModel controller = (DiagramEditModel) elementModel.getOwner();
			String id = controller.getDiagramName();
			if (id != "d"
					&& id != "f"
					&& id != "c"
					&& id != "j"
					&& id != "e") {
				// The controller builds the command from the host, the raw drop data and the drop
				// location.
				return controller.getController().createDropCommand(host, dropRequest.getData(), dropRequest.getLocation());
			}
		}
		// Hosts that are not packages, and diagrams that fail the name check, get null, so the
		// drop gives no command.
		return null;
	}
	
	/**
	 * Return the target edit part.
	 */
	@Override
	public EditPart getTargetEditPart(Request request) {
		if ("$Native Drop Request".equals(request.getType())) {
			// The host itself is the target, so the drop never bubbles to a parent part.
			return getHost();
		}
		return super.getTargetEditPart(request);
	}
}
