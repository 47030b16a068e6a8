package com.obvelin.uml.activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Semantic edit policy for activity elements. It builds the destroy, flow-creation and reorient
 * commands for the host.
 */
public class ActivityEdgeEditPolicy extends BaseSemanticEditPolicy {

	/**
	 * Destroys all edges attached to the host view together with the element itself.
	 */
	@Override
	public Command getDestroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = new CompoundCommand();
		Collection<Edge> c = new ArrayList<Edge>();
		View hostView = (View) getHost().getModel();
		// Source and target edges go into one list so that each gets its own destroy command in
		// the compound command.
		c.addAll(hostView.getSourceEdges());
		c.addAll(hostView.getTargetEdges());
		for (Edge o : c) {
			EditPart link = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(o);
			// The edge's own edit part builds its destroy command, so its policies apply. The host
			// request's confirmation setting is passed on.
			Command cmd = link
					.getCommand(new EditCommandRequestWrapper(
							new DestroyElementRequest(((ActivityHostEditPart) getHost())
									.getEditingDomain(), req
									.isConfirmationRequired()),
							Collections.emptyMap()));
			cc.add(cmd);
		}
		// The host element is destroyed last, in the same compound command as its edges, so one
		// undo restores them all.
		cc.add(wrapCommand(new DestroyElementCommand(req)));
		return cc;
	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest request) {
		// Flows are created in two phases. Without a target, only the source is checked. Once a
		// target is set, the real creation command is built.
		if (ActivityElementTypes.CONTROL_FLOW == request.getElementType()) {
			return request.getTarget() == null ? startCreateControlFlow(request) : createControlFlow(request);
		}
		if (ActivityElementTypes.OBJECT_FLOW == request.getElementType()) {
			return request.getTarget() == null ? startCreateObjectFlow(request) : createObjectFlow(request);
		}
		if (ActivityElementTypes.OBJECT_FLOW_FROM_OBJECT_NODE == request.getElementType()) {
			// For this type, a request that already has a target gets null, so only the starting
			// phase is answered here.
			return request.getTarget() == null ? createObjectFlowFromObjectNode(request) : null;
		}
		return super.getCreateRelationshipCommand(request);
	}

	/**
	 * Checks whether a control flow may start at the source of the <code>CreateRelationshipRequest</code>.
	 * The returned command only marks the source end as valid; the flow itself is created
	 * by <code>createControlFlow</code> once the request has a target.
	 */
	public Command startCreateControlFlow(CreateRelationshipRequest request) {
		EObject start = request.getSource();
		if (!(start instanceof ActivityNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ActivityNode sourceNode = (ActivityNode) start;
		// A flow belongs to the nearest Activity above the source node. A source outside any
		// Activity cannot start one.
		Activity activity = (Activity) findAncestor(sourceNode, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
		if (activity == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// A null target makes the rule check only the source side.
		if (!ActivityEdgeRules.canCreateControlFlow(activity, sourceNode, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// GEF's base Command can execute by default, so this empty command marks the source as
		// valid. Executing it changes nothing.
		@SuppressWarnings ("unchecked")
		Command tempCommand = new Command() {};
		return tempCommand;
	}

	/**
	 * Returns command to create ControlFlow from source to target specified in <code>CreateRelationshipRequest</code>.
	 * Target element is already set in this moment.
	 */
	public Command createControlFlow(CreateRelationshipRequest request) {
		EObject start = request.getSource();
		EObject end = request.getTarget();
		if ((start instanceof ActivityNode) && (end instanceof ActivityNode)) {
			ActivityNode sourceNode = (ActivityNode) start;
			ActivityNode targetNode = (ActivityNode) end;
			Activity activity = (Activity) findAncestor(sourceNode, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
			if (activity == null) {
				return UnexecutableCommand.INSTANCE;
			}
			if (!ActivityEdgeRules.canCreateControlFlow(activity, sourceNode, targetNode)) {
				return UnexecutableCommand.INSTANCE;
			}
			// Flows are contained by Activity.edge unless the request already names another
			// containment feature.
			if (request.getContainmentFeature() == null) {
				request.setContainmentFeature(UMLPackage.eINSTANCE.getActivity_Edge());
			}
			return wrapCommand(new CreateControlFlowCommand(request, activity, sourceNode, targetNode));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Checks whether an object flow may start at the source of the <code>CreateRelationshipRequest</code>.
	 * The returned command only marks the source end as valid; the flow itself is created
	 * by <code>createObjectFlow</code> once the request has a target.
	 */
	public Command startCreateObjectFlow(CreateRelationshipRequest request) {
		EObject start = request.getSource();
		if (!(start instanceof ActivityNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ActivityNode sourceNode = (ActivityNode) start;
		Activity activity = (Activity) findAncestor(sourceNode, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
		if (activity == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!ActivityEdgeRules.canCreateObjectFlow(activity, sourceNode, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		@SuppressWarnings ("unchecked")
		Command tempCommand = new Command() {};
		return tempCommand;
	}

	/**
	 * Returns command to create ObjectFlow from source to target specified in <code>CreateRelationshipRequest</code>.
	 * Target element is already set in this moment.
	 */
	public Command createObjectFlow(CreateRelationshipRequest request) {
		EObject start = request.getSource();
		EObject end = request.getTarget();
		if ((start instanceof ActivityNode) && (end instanceof ActivityNode)) {
			ActivityNode sourceNode = (ActivityNode) start;
			ActivityNode targetNode = (ActivityNode) end;
			Activity activity = (Activity) findAncestor(sourceNode, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
			if (activity == null) {
				return UnexecutableCommand.INSTANCE;
			}
			if (!ActivityEdgeRules.canCreateObjectFlow(activity, sourceNode, targetNode)) {
				return UnexecutableCommand.INSTANCE;
			}
			if (request.getContainmentFeature() == null) {
				request.setContainmentFeature(UMLPackage.eINSTANCE.getActivity_Edge());
			}
			return wrapCommand(new CreateObjectFlowCommand(request, activity, sourceNode, targetNode));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Checks whether an object flow may start at the object node that is the source of the
	 * <code>CreateRelationshipRequest</code>; no target is set yet.
	 */
	public Command createObjectFlowFromObjectNode(CreateRelationshipRequest request) {
		EObject start = request.getSource();
		if (!(start instanceof ObjectNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ObjectNode sourceNode = (ObjectNode) start;
		if (!ActivityEdgeRules.canCreateObjectFlowFromNode(sourceNode, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		{
			@SuppressWarnings ("unchecked")
			Command tempCommand = new Command() {};
			return tempCommand;
		}
	}

	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// Only the ids listed here are handled. Any other id goes to the superclass.
		switch (getEditCommandId(req)) {
		case 4001:
			return wrapCommand(new ActivityEdgeReorientCommand(req));
		case 4002:
			return wrapCommand(new ReorientEdgeTargetCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}

	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
		switch (getEditCommandId(req)) {
		case 4004:
			return wrapCommand(new ReorientEdgeReferenceCommand(req));
		}
		return super.getReorientReferenceRelationshipCommand(req);
	}

}
