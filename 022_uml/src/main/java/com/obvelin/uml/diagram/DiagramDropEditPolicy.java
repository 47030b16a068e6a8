package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * The edit policy is responsible for handling native drop and zoom requests on a diagram.
 */
public class DiagramDropEditPolicy extends BaseRootComponentEditPolicy {

	/**
	 * @see org.eclipse.gef.EditPart#getCommand(org.eclipse.gef.Request)
	 */
	@Override
	public Command getCommand(Request request) {
		// The cast relies on every request of this type being a NativeDropRequest.
		if ("$Native Drop Request".equals(request.getType()))
			return getDropCommand((NativeDropRequest) request);
		return super.getCommand(request);
	}

	/**
	 * @see org.eclipse.gef.EditPolicy#understandsRequest(org.eclipse.gef.Request)
	 */
	@Override
	public boolean understandsRequest(Request request) {
		// Accepting zoom requests makes this host their target; the command itself still comes
		// from the superclass.
		if ("selection.zoom".equals(request.getType()))
			return true;
		return super.understandsRequest(request);
	}

	/**
	 * Returns the desired command for this drop request.
	 * 
	 * @param request the DnD Request
	 * @return the resulting Command
	 */
	public Command getDropCommand(NativeDropRequest request) {
		GraphicalEditPart targetPart = (GraphicalEditPart) getHost();
		Object targetModel = targetPart.getModel();

		// Only a diagram model builds a drop command; null means the drop is refused.
		if (targetModel instanceof DiagramEditModel) {
			EditContext context = ((DiagramEditModel) targetModel).getController();
			return context.createDropCommand(targetPart, request.getData(), request.getLocation());
		}
		return null;
	}

	/**
	 * Returns the target EditPart responsible for this request.
	 * 
	 * @param request a request to locate a target EditPart
	 * @return the target EditPart
	 */
	@Override
	public EditPart getTargetEditPart(Request request) {
		// Both drop and zoom requests target the diagram itself rather than a child.
		if ("$Native Drop Request".equals(request.getType()))
			return getHost();
		if ("selection.zoom".equals(request.getType()))
			return getHost();
		return super.getTargetEditPart(request);
	}

	/**
	 * @see org.eclipse.gef.EditPolicy#showSourceFeedback(org.eclipse.gef.Request)
	 */
	public void showSourceFeedback(Request request) {
		// Compared by identity, so only a request whose type is the same interned "move" string
		// matches.
		if ("move" == request.getType())
			getHost().showSourceFeedback(request);
	}
}
