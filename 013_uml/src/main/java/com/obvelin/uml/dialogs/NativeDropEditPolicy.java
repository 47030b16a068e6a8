/*
 * Claims native drop requests for the host and, when the host model is a package, turns them into
 * a command from its diagram's drop handler. Every other request goes to the inherited behaviour.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class NativeDropEditPolicy extends ComponentEditPolicy2 {

	@Override
	public Command getCommand(Request request) {
		if (NativeDropRequest.NATIVE_DROP_TYPE.equals(request.getType())) {
			return createDropCommand((NativeDropRequest) request);
		}
		return super.getCommand(request);
	}

	protected Command createDropCommand(NativeDropRequest request) {
		GraphicalEditPart host = (GraphicalEditPart) getHost();
		Object currentModel = host.getModel();
		if (currentModel instanceof PackageEditModel) {
			PackageEditModel packageEditModel = (PackageEditModel) currentModel;
			DiagramEditModel diagram = (DiagramEditModel) packageEditModel.getDiagram();
			String diagramType = diagram.getDiagramType();
			// Diagrams of types "d", "f", "c", "j" and "e" accept no drops, so no command is made
			// for them.
			if ("d".equals(diagramType)
					|| "f".equals(diagramType)
					|| "c".equals(diagramType)
					|| "j".equals(diagramType)
					|| "e".equals(diagramType)) {
				return null;
			}
			// The handler receives the host part together with the dropped data and the location
			// stored on the request.
			return diagram.getDropHandler().createDropCommand(host, request.getDropData(),
					request.getDropLocation());
				
		}
		// Hosts whose model is not a PackageEditModel reject drops.
		return null;
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		// Native drops always resolve to this host as their target.
		if (NativeDropRequest.NATIVE_DROP_TYPE.equals(request.getType())) {
			return getHost();
		}
		return super.getTargetEditPart(request);
	}

}
