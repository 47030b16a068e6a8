/*
 * Handles semantic edit requests for action-like nodes in an activity diagram: it deletes the host
 * with its connected edges, creates control flows, object flows, local preconditions and exception
 * handlers, and reorients edges. Each link type is asked for twice per gesture. With no target, a
 * start method checks the source and returns an empty executable command. Once the target is set,
 * a second method checks both ends and the ActivityEdgeRules rules, then wraps a creation command.
 * Flows are contained in the owning Activity and exception handlers in the owning ExecutableNode.
 * A failed check returns UnexecutableCommand.INSTANCE.
 */
package com.obvelin.uml.obf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ExecutableNode;
import org.eclipse.uml2.uml.UMLPackage;

public class ActivityNodeEditPolicy extends BaseSemanticEditPolicy {

	/**
	 * Destroys the element together with all edges connected to its view.
	 */
	@Override
	public Command getDestroyElementCommand(DestroyElementRequest req) {
		// Edges connected to the host view, incoming and outgoing, are destroyed through their own
		// edit parts before the host element, because the CompoundCommand runs its parts in the
		// order added.
		CompoundCommand cc = new CompoundCommand();
		Collection targets = new ArrayList();
		View va = (View) getHost().getModel();
		targets.addAll(va.getSourceEdges());
		targets.addAll(va.getTargetEdges());
		for (Iterator it = targets.iterator(); it.hasNext();) {
			// The host is cast to ActionEditPart to reach its editing domain. Each edge gets a
			// fresh DestroyElementRequest that carries the original confirmation flag.
			Command c = ((EditPart) getHost().getViewer().getEditPartRegistry()
					.get(it.next())).getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(((ActionEditPart) getHost())
							.getEditingDomain(), req.isConfirmationRequired()),
					Collections.EMPTY_MAP));
			cc.add(c);
		}
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cc;
	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Dispatch is by identity of the element type. For example, an exception-handler drag from
		// an action first arrives with a null target and gets getExecutableNodeStartCommand. It
		// arrives again with the target set and gets getExecutableNodeCommand. Types not listed go
		// to the superclass.
		if (ActivityElementTypes.CONTROL_FLOW == req.getElementType()) {
			if (req.getTarget() == null) {
				return getCreateEdgeStartCommand(req);
			}
			return getCreateEdgeCommand(req);
		} else if (ActivityElementTypes.OBJECT_FLOW == req.getElementType()) {
			if (req.getTarget() == null) {
				return getReferenceEdgeStartCommand(req);
			}
			return getReferenceEdgeCommand(req);
		} else if (ActivityElementTypes.LOCAL_PRECONDITION == req.getElementType()) {
			if (req.getTarget() == null) {
				return getActionCommand(req);
			}
			// With a target set, a local precondition gets null, so this policy offers no command
			// for that phase.
			return null;
		} else if (ActivityElementTypes.EXCEPTION_HANDLER == req.getElementType()) {
			if (req.getTarget() == null) {
				return getExecutableNodeStartCommand(req);
			}
			return getExecutableNodeCommand(req);
		}
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * Checks the start of a link while no target is chosen yet; the returned command does nothing.
	 */
	public Command getCreateEdgeStartCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof ActivityNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ActivityNode sourceValue = (ActivityNode) source;
		// Without an owning Activity the control flow would have no container, so the start is
		// refused.
		Activity owner = (Activity) getRelationshipContainer(sourceValue, UMLPackage.eINSTANCE.getActivity(), req.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!ActivityEdgeRules.canCreateControlFlow(owner, sourceValue, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// GEF's base Command can execute by default, which lets the tool move on to the target
		// phase without touching the model.
		return new Command() {
		};
	}

	public Command getCreateEdgeCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof ActivityNode)
				|| !(target instanceof ActivityNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ActivityNode sourceValue = (ActivityNode) source;
		ActivityNode targetValue = (ActivityNode) target;
		Activity owner = (Activity) getRelationshipContainer(sourceValue, UMLPackage.eINSTANCE.getActivity(), req.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!ActivityEdgeRules
				.canCreateControlFlow(owner, sourceValue, targetValue)) {
			return UnexecutableCommand.INSTANCE;
		}
		// A containment feature already chosen by the caller is kept; otherwise the flow goes into
		// the Activity's edge list.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getActivity_Edge());
		}
		return getGEFWrapper(new CreateControlFlowCommand(req, owner, sourceValue,
				targetValue));
	}

	/**
	 * Object flows repeat the control-flow checks with canCreateObjectFlow and, on success, wrap
	 * CreateObjectFlowCommand.
	 */
	public Command getReferenceEdgeStartCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof ActivityNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ActivityNode sourceValue = (ActivityNode) source;
		Activity owner = (Activity) getRelationshipContainer(sourceValue, UMLPackage.eINSTANCE.getActivity(), req.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!ActivityEdgeRules.canCreateObjectFlow(owner, sourceValue,
				null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	public Command getReferenceEdgeCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof ActivityNode)
				|| !(target instanceof ActivityNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ActivityNode sourceValue = (ActivityNode) source;
		ActivityNode targetValue = (ActivityNode) target;
		Activity owner = (Activity) getRelationshipContainer(sourceValue, UMLPackage.eINSTANCE.getActivity(), req.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!ActivityEdgeRules.canCreateObjectFlow(owner, sourceValue,
				targetValue)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getActivity_Edge());
		}
		return getGEFWrapper(new CreateObjectFlowCommand(req, owner, sourceValue,
				targetValue));
	}

	/**
	 * A local precondition needs only an Action source and the rule check with a null target; no
	 * container lookup is done.
	 */
	public Command getActionCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof Action)) {
			return UnexecutableCommand.INSTANCE;
		}
		Action sourceValue = (Action) source;
		if (!ActivityEdgeRules.canCreateLocalPrecondition(sourceValue, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	public Command getExecutableNodeStartCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof ExecutableNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ExecutableNode sourceValue = (ExecutableNode) source;
		// The container searched for here is an ExecutableNode rather than an Activity; a null
		// result refuses the handler.
		ExecutableNode owner = (ExecutableNode) getRelationshipContainer(sourceValue, UMLPackage.eINSTANCE.getExecutableNode(), req.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!ActivityEdgeRules.canCreateExceptionHandler(owner, sourceValue,
				null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	public Command getExecutableNodeCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		// Both ends must be ExecutableNodes, so other kinds of node are refused before the rules
		// are consulted.
		if (!(source instanceof ExecutableNode)
				|| !(target instanceof ExecutableNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ExecutableNode sourceValue = (ExecutableNode) source;
		ExecutableNode targetValue = (ExecutableNode) target;
		ExecutableNode owner = (ExecutableNode) getRelationshipContainer(sourceValue, UMLPackage.eINSTANCE.getExecutableNode(), req.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!ActivityEdgeRules.canCreateExceptionHandler(owner, sourceValue,
				targetValue)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			// If the caller chose no feature, the new handler is stored in the owning node's
			// handler list.
			req.setContainmentFeature(UMLPackage.eINSTANCE.getExecutableNode_Handler());
		}
		return getGEFWrapper(new ExceptionHandlerCreateCommand(req, owner, sourceValue,
				targetValue));
	}

	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// The edge's visual ID selects the command: 4001 gets ActivityEdgeReorientCommand, 4002
		// gets ReorientEdgeTargetCommand and 4005 gets ActivityEdgeDeleteCommand. Any other ID
		// goes to the superclass.
		switch (getVisualId((IEditCommandRequest) req)) {
		case 4001:
			return getGEFWrapper(new ActivityEdgeReorientCommand(req));
		case 4002:
			return getGEFWrapper(new ReorientEdgeTargetCommand(req));
		case 4005:
			return getGEFWrapper(new ActivityEdgeDeleteCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}

	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
		// Reference reorientation is handled only for visual ID 4003, using
		// ReferenceEdgeReorientCommand; ActivityEdgeEditPolicy handles 4004 instead.
		switch (getVisualId((IEditCommandRequest) req)) {
		case 4003:
			return getGEFWrapper(new ReferenceEdgeReorientCommand(req));
		}
		return super.getReorientReferenceRelationshipCommand(req);
	}

}
