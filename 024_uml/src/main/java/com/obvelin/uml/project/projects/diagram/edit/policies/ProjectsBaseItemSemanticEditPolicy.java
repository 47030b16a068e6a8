package com.obvelin.uml.project.projects.diagram.edit.policies;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Base of the semantic edit policies of the projects diagram: each kind of edit request goes to
 * its own method, which the policies of the elements override. A request none of them answers
 * gets the command of the element type. Destroying an element also deletes the host's view.
 */
public class ProjectsBaseItemSemanticEditPolicy extends SemanticEditPolicy {

	protected Command getSemanticCommand(IEditCommandRequest request) {
		Command semanticCommand = getSemanticCommandSwitch(request);
		if (semanticCommand == null) {
			semanticCommand = super.getSemanticCommand(request);
		}
		if (request instanceof DestroyElementRequest) {
			TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
			Command deleteViewCommand = new ICommandProxy(new DeleteCommand(editingDomain, (View) getHost()
					.getModel()));
			semanticCommand = semanticCommand == null ? deleteViewCommand : semanticCommand.chain(deleteViewCommand);
		}
		return semanticCommand;
	}

	protected Command getSemanticCommandSwitch(IEditCommandRequest req) {
		if (req instanceof CreateRelationshipRequest) {
			return getCreateRelationshipCommand((CreateRelationshipRequest) req);
		} else if (req instanceof CreateElementRequest) {
			return getCreateElementCommand((CreateElementRequest) req);
		} else if (req instanceof DestroyElementRequest) {
			return getDestroyElementCommand((DestroyElementRequest) req);
		} else if (req instanceof DuplicateElementsRequest) {
			return getDuplicateCommand((DuplicateElementsRequest) req);
		}
		return null;
	}

	protected Command getCreateElementCommand(CreateElementRequest req) {
		return null;
	}

	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		return null;
	}

	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		return null;
	}

	protected Command getDuplicateCommand(DuplicateElementsRequest req) {
		return null;
	}

	protected Command getGEFWrapper(ICommand cmd) {
		return new ICommandProxy(cmd);
	}

	/**
	 * The element itself or its nearest container of the given class, or null when there is none.
	 */
	protected EObject getRelationshipContainer(Object element, EClass containerClass, IElementType relationshipType) {
		if (element instanceof EObject) {
			for (EObject container = (EObject) element; container != null; container = container.eContainer()) {
				if (containerClass.isSuperTypeOf(container.eClass())) {
					return container;
				}
			}
		}
		return null;
	}
}
