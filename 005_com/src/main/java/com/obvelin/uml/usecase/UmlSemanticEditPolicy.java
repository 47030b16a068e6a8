/*
 * Base semantic edit policy that converts an edit request into the command GEF runs.
 * getSemanticCommand completes the request, and dispatchRequest routes it by request class to one
 * overridable hook. The hook's command is stored on the request, and the element type of the
 * semantic element then builds its edit command. Destroy requests also chain deletion of the host
 * view. Hooks return null by default; the two reorient hooks return UnexecutableCommand.INSTANCE
 * instead.
 */
package com.obvelin.uml.usecase;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IEditHelperContext;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.GetEditContextRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.View;

public class UmlSemanticEditPolicy extends SemanticEditPolicy {
	@Override
	public Command getSemanticCommand(IEditCommandRequest request) {
		IEditCommandRequest completedRequest = completeRequest(request);
		Object editHelperContext = completedRequest.getEditHelperContext();
		// Requests whose edit context is a notation View, either directly or through an
		// IEditHelperContext, yield null, so only semantic elements are handled here.
		if ((editHelperContext instanceof View) || ((editHelperContext instanceof IEditHelperContext) && (((IEditHelperContext) editHelperContext).getEObject() instanceof View))) {
			return null;
		}
		if (editHelperContext == null) {
			// With no context on the request, the semantic element behind the host view is used to
			// look up the element type.
			editHelperContext = ViewUtil.resolveSemanticElement((View) getHost().getModel());
		}
		IElementType elementType = ElementTypeRegistry.getInstance().getElementType(editHelperContext);
		// Matching the registry's default type clears elementType, so the element-type step below
		// is skipped.
		if (elementType == ElementTypeRegistry.getInstance().getType("org.eclipse.gmf.runtime.emf.type.core.default")) {
			elementType = null;
		}
		// The hook's command is not returned directly. It is put on the request under 'edit policy
		// command' as an ICommand: unwrapped if it is already a proxy, otherwise wrapped in
		// CommandProxy. This happens before getEditCommand, so it is already on the request when
		// the element type builds its command.
		Command command = dispatchRequest(completedRequest);
		if (command != null) {
			completedRequest.setParameter("edit policy command", (command instanceof ICommandProxy) ? ((ICommandProxy) command).getICommand() : new CommandProxy(command));
		}
		Command elementCommand = null;
		if (elementType != null) {
			ICommand editCommand = elementType.getEditCommand(completedRequest);
			if (editCommand != null) {
				// Non-composite edit commands are wrapped in a CompositeTransactionalCommand on
				// the host's editing domain; the cast assumes the host is an IGraphicalEditPart.
				if (!(editCommand instanceof CompositeTransactionalCommand)) {
					TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
					editCommand = new CompositeTransactionalCommand(editingDomain, null).compose(editCommand);
				}
				elementCommand = new ICommandProxy(editCommand);
			}
		}
		boolean proceed = true;
		if (completedRequest instanceof DestroyRequest) {
			// If shouldProceed returns false for a destroy, the method returns null and nothing
			// runs.
			proceed = shouldProceed((DestroyRequest) completedRequest);
		}
		if (proceed) {
			if (completedRequest instanceof DestroyRequest) {
				TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) getHost()).getEditingDomain();
				Command deleteCommand = new ICommandProxy(new DeleteCommand(editingDomain, (View) getHost().getModel()));
				// Deleting the host view is chained after the element command, or stands alone
				// when no element command exists. For example, a destroy with no element type
				// still removes the view.
				elementCommand = elementCommand == null ? deleteCommand : elementCommand.chain(deleteCommand);
			}
			return elementCommand;
		}
		return null;
	}

	public Command dispatchRequest(IEditCommandRequest request) {
		// The first matching instanceof picks the hook; a request of none of these classes yields
		// null.
		if (request instanceof CreateRelationshipRequest) {
			return createRelationshipCommand((CreateRelationshipRequest) request);
		} else if (request instanceof CreateElementRequest) {
			return createElementCommand((CreateElementRequest) request);
		} else if (request instanceof ConfigureRequest) {
			return configureCommand((ConfigureRequest) request);
		} else if (request instanceof DestroyElementRequest) {
			return destroyElementCommand((DestroyElementRequest) request);
		} else if (request instanceof DestroyReferenceRequest) {
			return destroyReferenceCommand((DestroyReferenceRequest) request);
		} else if (request instanceof DuplicateElementsRequest) {
			return duplicateElementsCommand((DuplicateElementsRequest) request);
		} else if (request instanceof GetEditContextRequest) {
			return getEditContextCommand((GetEditContextRequest) request);
		} else if (request instanceof MoveRequest) {
			return moveCommand((MoveRequest) request);
		} else if (request instanceof ReorientReferenceRelationshipRequest) {
			return reorientReferenceCommand((ReorientReferenceRelationshipRequest) request);
		} else if (request instanceof ReorientRelationshipRequest) {
			return reorientRelationshipCommand((ReorientRelationshipRequest) request);
		} else if (request instanceof SetRequest) {
			return setCommand((SetRequest) request);
		}
		return null;
	}

	public Command configureCommand(ConfigureRequest request) {
		return null;
	}

	public Command createRelationshipCommand(CreateRelationshipRequest request) {
		return null;
	}

	public Command createElementCommand(CreateElementRequest request) {
		return null;
	}

	public Command setCommand(SetRequest request) {
		return null;
	}

	public Command getEditContextCommand(GetEditContextRequest request) {
		return null;
	}

	public Command destroyElementCommand(DestroyElementRequest request) {
		return null;
	}

	public Command destroyReferenceCommand(DestroyReferenceRequest request) {
		return null;
	}

	public Command duplicateElementsCommand(DuplicateElementsRequest request) {
		return null;
	}

	public Command moveCommand(MoveRequest request) {
		return null;
	}

	public Command reorientReferenceCommand(ReorientReferenceRelationshipRequest request) {
		// Returns UnexecutableCommand.INSTANCE rather than null, so the command placed on the
		// request for reorienting can never execute.
		return UnexecutableCommand.INSTANCE;
	}

	public Command reorientRelationshipCommand(ReorientRelationshipRequest request) {
		return UnexecutableCommand.INSTANCE;
	}

	public Command wrapCommand(ICommand command) {
		// Adapts a GMF ICommand to a GEF Command so it can join GEF compound commands.
		return new ICommandProxy(command);
	}

	public EObject getSemanticElement() {
		// The cast assumes the host's model is a notation View.
		return ViewUtil.resolveSemanticElement((View) getHost().getModel());
	}

	// nearest element, starting with the given one, whose class conforms to the given EClass
	public EObject findAncestor(EObject start, EClass owningElementEClass, IElementType type) {
		EObject element = start;
		EObject resolvedElement = null;
		// Stops at the first conforming element or at the containment root. isSuperTypeOf also
		// accepts the exact EClass, so a UseCase start searched with the UseCase EClass returns
		// the start itself. A null start returns null.
		while (element != null && resolvedElement == null) {
			if (owningElementEClass.isSuperTypeOf(element.eClass())) {
				resolvedElement = element;
			}
			element = element.eContainer();
		}
		return resolvedElement;
	}

}
