/*
 * Creation policy for the project edit part. It forwards requests to create a library to a child
 * edit part and handles everything else through CreationEditPolicy.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ProjectEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;
import com.obvelin.uml.project.projects.diagram.providers.ProjectsElementTypes;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ProjectCreationEditPolicy extends CreationEditPolicy {

	final ProjectEditPart editPart;

	public ProjectCreationEditPolicy(ProjectEditPart editPart) {
		this.editPart = editPart;
	}

	public Command getCommand(Request request) {
		// Requests the policy does not understand produce no command.
		if (!understandsRequest(request)) {
			return null;
		}
		if (request instanceof CreateViewAndElementRequest) {
			final CreateViewAndElementRequest createRequest = (CreateViewAndElementRequest) request;
			// The element type comes from the descriptor's create-element request adapter and is
			// compared by identity with the library type.
			final IElementType elementType = ((IElementType) createRequest
					.getViewAndElementDescriptor().getCreateElementRequestAdapter()
					.getAdapter(IElementType.class));
			if (elementType == ProjectsElementTypes.libraryType) {
				// handling of this request must be delegated to a different edit part 
				final EditPart childEditPart = editPart
						.getChildBySemanticHint(ProjectsVisualIDRegistry
								.visualIdToString(5001));
				return childEditPart == null ? null : childEditPart
						.getCommand(request);
			}
		}
		// Every other request, including view-and-element requests for other types, uses the
		// inherited behaviour.
		return super.getCommand(request);
	}

}
