/*
 * Supplies the semantic commands for an activity node: destroying it together with its edges,
 * creating control flows, object flows and object-node relationships, and reorienting edges.
 * Creation requests come in two stages. With no target, a no-op command only reports whether a
 * connection may start at the source. With a target, a real create command is built once
 * ActivityEdgeRules accepts the pair. The owning Activity of a new flow is looked up from the
 * source node, and reorient requests are routed by the edge's visual ID.
 */
package com.obvelin.uml.activity;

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
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.UMLPackage;

public class ActivityEdgeEditPolicy2 extends BaseSemanticEditPolicy {

	@Override
	public Command getDestroyElementCommand(DestroyElementRequest req) {
		// Edge destroys are added first and the node's own destroy last, so the compound removes
		// the edges before the node.
		CompoundCommand cc = new CompoundCommand();
		Collection result = new ArrayList();
		View view = (View) getHost().getModel();
		result.addAll(view.getSourceEdges());
		result.addAll(view.getTargetEdges());
		for (Iterator it = result.iterator(); it.hasNext();) {
			Edge edge = (Edge) it.next();
			EditPart part = (EditPart) getHost().getViewer().getEditPartRegistry().get(edge);
			// Each edge is destroyed through its own edit part, using a fresh request with the
			// host's editing domain and the original confirmation flag, so the edge's policies
			// build that command.
			Command destroyCmd = part.getCommand(new EditCommandRequestWrapper(new DestroyElementRequest(((ActivityNodeEditPart) getHost()).getEditingDomain(), req.isConfirmationRequired()), Collections.EMPTY_MAP));
			cc.add(destroyCmd);
		}
		cc.add(wrapCommand(new DestroyElementCommand(req)));
		return cc;
	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (ActivityElementTypes.CONTROL_FLOW == req.getElementType()) {
			// A null target means the gesture has only picked its source; the dangling variant
			// just checks whether that source may start a flow.
			return req.getTarget() == null ? createDanglingControlFlow(req) : createControlFlow(req);
		}
		if (ActivityElementTypes.OBJECT_FLOW == req.getElementType()) {
			return req.getTarget() == null ? createDanglingObjectFlow(req) : createObjectFlow(req);
		}
		if (ActivityElementTypes.OBJECT_NODE_RELATIONSHIP == req.getElementType()) {
			// Object-node relationships are checked only at the source stage; once a target is
			// given, this policy returns null instead of a command.
			return req.getTarget() == null ? createObjectNodeRelationship(req) : null;
		}
		return super.getCreateRelationshipCommand(req);
	}

	public Command createDanglingControlFlow(CreateRelationshipRequest request) {
		EObject container = request.getSource();
		if (!(container instanceof ActivityNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ActivityNode sourceEOE = (ActivityNode) container;

		// The owner is the Activity that contains the source, found through
		// getRelationshipContainer; if there is none, no flow can start here.
		Activity owner = (Activity) getRelationshipContainer(sourceEOE, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// The rule is asked with a null target, so it judges the source and owner alone.
		if (!ActivityEdgeRules.canCreateControlFlow(owner, sourceEOE, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Executing this does nothing; it only makes the request executable so that the tool can
		// go on to pick a target.
		return new Command() {
			public void execute() {
				// nothing
			}
		};
	}

	public Command createControlFlow(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof ActivityNode) || !(target instanceof ActivityNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ActivityNode sourceEOE = (ActivityNode) source;
		ActivityNode targetEOE = (ActivityNode) target;

		// As with the dangling case, the owner comes from the source node alone, not from the
		// target.
		Activity owner = (Activity) getRelationshipContainer(sourceEOE, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!ActivityEdgeRules.canCreateControlFlow(owner, sourceEOE, targetEOE)) {
			return UnexecutableCommand.INSTANCE;
		}
		// A containment feature already set on the request is kept; otherwise the new flow is
		// stored among the owner Activity's edges.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE.getActivity_Edge());
		}

		return wrapCommand(new CreateControlFlowCommand(request, owner, sourceEOE, targetEOE));
	}

	public Command createDanglingObjectFlow(CreateRelationshipRequest request) {
		EObject container = request.getSource();
		if (!(container instanceof ActivityNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ActivityNode sourceEOE = (ActivityNode) container;

		Activity owner = (Activity) getRelationshipContainer(sourceEOE, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!ActivityEdgeRules.canCreateObjectFlow(owner, sourceEOE, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
			public void execute() {
				// nothing
			}
		};
	}

	/**
	 * Follows the same steps as createControlFlow but applies the object-flow rule and creation
	 * command.
	 */
	public Command createObjectFlow(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof ActivityNode) || !(target instanceof ActivityNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ActivityNode sourceEOE = (ActivityNode) source;
		ActivityNode targetEOE = (ActivityNode) target;

		Activity owner = (Activity) getRelationshipContainer(sourceEOE, UMLPackage.eINSTANCE.getActivity(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!ActivityEdgeRules.canCreateObjectFlow(owner, sourceEOE, targetEOE)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE.getActivity_Edge());
		}

		return wrapCommand(new CreateObjectFlowCommand(request, owner, sourceEOE, targetEOE));
	}

	public Command createObjectNodeRelationship(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		// Unlike the flows, this needs an ObjectNode source and looks up no owner Activity.
		if (!(source instanceof ObjectNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ObjectNode sourceOE = (ObjectNode) source;

		if (!ActivityEdgeRules.canCreateObjectNodeRelationship(sourceOE, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
			public void execute() {
				// nothing
			}
		};
	}

	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest request) {
		// Visual IDs 4001 and 4002 get different reorient commands, and any other ID is left to
		// the superclass.
		switch (getVisualID(request)) {
		case 4001:
			return wrapCommand(new ActivityEdgeReorientCommand(request));
		case 4002:
			return wrapCommand(new ReorientEdgeTargetCommand(request));
		}
		return super.getReorientRelationshipCommand(request);
	}

	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest request) {
		// Reference relationships are reoriented here only for visual ID 4004; every other ID goes
		// to the superclass.
		switch (getVisualID(request)) {
		case 4004:
			return wrapCommand(new ReorientEdgeReferenceCommand(request));
		}
		return super.getReorientReferenceRelationshipCommand(request);
	}
}
