package com.obvelin.uml.activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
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
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Flow EditPolicy.
 * 
 */
public class ActivityFlowEditPolicy extends BaseSemanticEditPolicy {

	/**
	 * Destroys the host element together with all edges attached to its view.
	 */
	public Command getDestroyElementCommand(DestroyElementRequest request) {
		// Attached edges are destroyed first, each through its own edit part, and the host's own
		// destroy command is added last; CompoundCommand runs its commands in the order they were
		// added.
		CompoundCommand cmd = new CompoundCommand();
		Collection dstSet = new ArrayList();
		View sv = (View) getHost().getModel();
		// Source and target edges are gathered into one list so that both ends of the host lose
		// their connections.
		dstSet.addAll(sv.getSourceEdges());
		dstSet.addAll(sv.getTargetEdges());
		for (Iterator it = dstSet.iterator(); it.hasNext();) {
			Edge go = (Edge) it.next();
			// Each attached edge is expected to have an edit part registered in the same viewer as
			// the host.
			EditPart svep = (EditPart) getHost().getViewer().getEditPartRegistry()
					.get(go);
			// Each nested destroy request uses the host's editing domain and the caller's
			// confirmation flag.
			Command delcmd = svep.getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(((EditingDomainHost) getHost())
							.getEditingDomain(), request
							.isConfirmationRequired()), Collections.EMPTY_MAP));
			cmd.add(delcmd);
		}

		cmd.add(wrapCommand(new DestroyElementCommand(request)));

		return cmd;
	}

	/**
	 * Returns a command that encapsulates a
	 * {@link CreateRelationshipRequest request}.
	 * 
	 * @param request
	 *            the request
	 */
	public Command getCreateRelationshipCommand(CreateRelationshipRequest request) {

		// Element types are compared by identity, so only these exact type instances are routed
		// here.
		if (ActivityElementTypes.CONTROL_FLOW_TYPE == request.getElementType()) {

			// A null target means the connection is still being drawn from its source; only the
			// source is checked at that stage.
			if (request.getTarget() == null)
				return getCreateFromSourceCommand(request);
			else
				return getCreateWithTargetCommand(request);
		}

		if (ActivityElementTypes.OBJECT_FLOW_TYPE == request.getElementType()) {

			if (request.getTarget() == null)
				return getCreateInvertedFromSourceCommand(request);
			else
				return getCreateInvertedWithTargetCommand(request);
		}

		// An object node relationship is handled only while it has no target; once a target is
		// set, this policy returns no command.
		if (ActivityElementTypes.OBJECT_NODE_TYPE == request.getElementType()) {

			if (request.getTarget() == null)
				return getCreateObjectNodeCommand(request);
			else
				return null;
		}

		// Any other element type falls through to the super class.
		return super.getCreateRelationshipCommand(request);
	}

	/**
	 * Returns a placeholder command while a control flow has only its source.
	 */
	public Command getCreateFromSourceCommand(final CreateRelationshipRequest request) {

		EObject parent = request.getSource();

		if (!(parent instanceof ActivityNode))
			return UnexecutableCommand.INSTANCE;

		ActivityNode source = (ActivityNode) parent;
		// Flows live in the activity that owns the source; without one, no flow can be created.
		Activity activity = (Activity) findAncestor(source, UMLPackage.eINSTANCE.getActivity(), request
				.getElementType());

		if (activity == null)
			return UnexecutableCommand.INSTANCE;

		if (!ActivityEdgeRules.isValidControlFlow(activity, source, null))
			return UnexecutableCommand.INSTANCE;

		// This empty command does nothing when run, but GEF treats it as executable by default,
		// which marks the source as acceptable.
		Command cmd = new Command() {
		};

		return cmd;
	}

	/**
	 * Returns the command for creating a control flow originating at the
	 * source and ending at the target.
	 */
	public Command getCreateWithTargetCommand(CreateRelationshipRequest request) {

		EObject parent = request.getSource();
		EObject child = request.getTarget();

		if (!((parent instanceof ActivityNode) && (child instanceof ActivityNode)))
			return UnexecutableCommand.INSTANCE;

		ActivityNode source = (ActivityNode) parent;
		ActivityNode target = (ActivityNode) child;
		Activity activity = (Activity) findAncestor(source, UMLPackage.eINSTANCE.getActivity(), request
				.getElementType());

		if (activity == null)
			return UnexecutableCommand.INSTANCE;

		if (!ActivityEdgeRules.isValidControlFlow(activity, source, target))
			return UnexecutableCommand.INSTANCE;

		// edges are contained in the activity by default
		EStructuralFeature edgeStructuralFeature = request.getContainmentFeature();

		// The containment feature is stored back on the request so the create command puts the
		// edge in the activity's edges.
		if (edgeStructuralFeature == null) {
			edgeStructuralFeature = UMLPackage.eINSTANCE.getActivity_Edge();
			request.setContainmentFeature(edgeStructuralFeature);
		}

		// The validity check above is given the real target here, where the source-only stage
		// passed null.
		return wrapCommand(new CreateControlFlowCommand(request, activity, source, target));
	}

	/**
	 * Returns a placeholder command while an object flow has only its source.
	 */
	public Command getCreateInvertedFromSourceCommand(final CreateRelationshipRequest request) {

		EObject parent = request.getSource();

		if (!(parent instanceof ActivityNode))
			return UnexecutableCommand.INSTANCE;

		ActivityNode source = (ActivityNode) parent;
		Activity activity = (Activity) findAncestor(source, UMLPackage.eINSTANCE.getActivity(), request
				.getElementType());

		if (activity == null)
			return UnexecutableCommand.INSTANCE;

		if (!ActivityEdgeRules.isValidObjectFlow(activity, source, null))
			return UnexecutableCommand.INSTANCE;

		Command cmd = new Command() {
		};

		return cmd;
	}

	/**
	 * Returns the command for creating an object flow originating at the
	 * source and ending at the target.
	 */
	public Command getCreateInvertedWithTargetCommand(CreateRelationshipRequest request) {

		EObject parent = request.getSource();
		EObject child = request.getTarget();

		if (!((parent instanceof ActivityNode) && (child instanceof ActivityNode)))
			return UnexecutableCommand.INSTANCE;

		ActivityNode source = (ActivityNode) parent;
		ActivityNode target = (ActivityNode) child;
		Activity activity = (Activity) findAncestor(source, UMLPackage.eINSTANCE.getActivity(), request
				.getElementType());

		if (activity == null)
			return UnexecutableCommand.INSTANCE;

		if (!ActivityEdgeRules.isValidObjectFlow(activity, source, target))
			return UnexecutableCommand.INSTANCE;

		// edges are contained in the activity by default
		EStructuralFeature edgeStructuralFeature = request.getContainmentFeature();

		if (edgeStructuralFeature == null) {
			edgeStructuralFeature = UMLPackage.eINSTANCE.getActivity_Edge();
			request.setContainmentFeature(edgeStructuralFeature);
		}

		return wrapCommand(new CreateObjectFlowCommand(request, activity, source, target));
	}

	/**
	 * Returns a placeholder command while a relationship starting at an object
	 * node has no target.
	 */
	public Command getCreateObjectNodeCommand(final CreateRelationshipRequest request) {

		EObject parent = request.getSource();

		if (!(parent instanceof ObjectNode))
			return UnexecutableCommand.INSTANCE;

		ObjectNode objectNode = (ObjectNode) parent;

		if (!ActivityEdgeRules.isValidObjectNode(objectNode, null))
			return UnexecutableCommand.INSTANCE;

		Command cmd = new Command() {
		};

		return cmd;
	}

	/**
	 * Returns command to reorient a control flow or object flow connection.
	 * Other requests are handled by the super class.
	 */
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest request) {

		// Request ids not matched below fall through to the super class.
		switch (getRequestId((IEditCommandRequest) request)) {

		case 4001:
			return wrapCommand(new ActivityEdgeReorientCommand(request));

		case 4002:
			return wrapCommand(new ReorientEdgeTargetCommand(request));
		}

		return super.getReorientRelationshipCommand(request);
	}

	/**
	 * Returns command to reorient objects handled by the edge.
	 * Other requests are handled by the super class.
	 */
	public Command getReorientReferenceCommand(ReorientReferenceRelationshipRequest request) {

		// Only the one id below is handled here; every other id goes to the super class.
		switch (getRequestId((IEditCommandRequest) request)) {

		case 4004: {
			return wrapCommand(new ReorientEdgeReferenceCommand(request));
		}
		}

		return super.getReorientReferenceCommand(request);
	}
}
