/*
 * Handles semantic edit requests for a host in an activity diagram: it deletes the host with its
 * connected edges, creates control flows, object flows and object-node selections, and reorients
 * edges. Each link type is asked for twice per gesture. While the request has no target, a start
 * method checks only the source and returns an empty but executable command. Once a target is set,
 * a second method checks both ends, the owning Activity and ActivityEdgeRules, then wraps a
 * creation command. A failed check returns UnexecutableCommand.INSTANCE, which blocks the gesture.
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
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ObjectNode;
import org.eclipse.uml2.uml.UMLPackage;

public class ActivityEdgeEditPolicy extends BaseSemanticEditPolicy{

	/**
	 * Destroys the element together with all edges connected to its view.
	 */
	@Override
	public Command getDestroyElementCommand(DestroyElementRequest req) {
		// The CompoundCommand runs its commands in the order added, so every connected edge is
		// destroyed before the host element. The compound can execute only if each added command
		// can.
		CompoundCommand cc = new CompoundCommand();
		Collection targets = new ArrayList();
		View va = (View) getHost().getModel();
		// Incoming and outgoing edges are both collected, so a self-loop edge is listed twice.
		targets.addAll(va.getSourceEdges());
		targets.addAll(va.getTargetEdges());
		for (Iterator it = targets.iterator(); it.hasNext();) {
			// Each edge's edit part is found through the viewer's registry. It is asked for its
			// own destroy command, built from a new DestroyElementRequest that uses the host's
			// editing domain and keeps the original confirmation flag.
			Command c = ((EditPart) getHost().getViewer().getEditPartRegistry()
					.get(it.next())).getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(((ObjectNodeEditPart) getHost())
							.getEditingDomain(), req.isConfirmationRequired()),
					Collections.EMPTY_MAP));
			cc.add(c);
		}
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cc;
	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Element types are compared by identity. For example, a control-flow drag first arrives
		// with a null target and gets getCreateEdgeStartCommand. It arrives again with the target
		// set and gets getCreateEdgeCommand. Types not listed go to the superclass.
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
		} else if (ActivityElementTypes.OBJECT_NODE_SELECTION == req.getElementType()) {
			if (req.getTarget() == null) {
				return getObjectNodeCommand(req);
			}
			// With a target set, an object-node selection gets null here, so this policy offers no
			// command for that phase.
			return null;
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
		// The owning Activity is looked up from the source node; a null result means the edge has
		// no container and the gesture is refused.
		Activity owner = (Activity) getRelationshipContainer(sourceValue, UMLPackage.eINSTANCE.getActivity(), req.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// The rule check receives null as the target because no target has been chosen yet.
		if (!ActivityEdgeRules.canCreateControlFlow(owner, sourceValue, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// GEF's base Command reports canExecute as true by default, which lets the tool move on to
		// picking a target.
		return new Command(){};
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
		if (!ActivityEdgeRules.canCreateControlFlow(owner, sourceValue, targetValue)) {
			return UnexecutableCommand.INSTANCE;
		}
		// A containment feature already chosen by the caller is kept; otherwise the new flow is
		// stored in the Activity's edge list.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getActivity_Edge());
		}
		return getGEFWrapper(new CreateControlFlowCommand(req, owner, sourceValue, targetValue));
	}

	/**
	 * Object flows follow the same two-step checks as control flows, using canCreateObjectFlow
	 * and, on success, CreateObjectFlowCommand.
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
		return new Command(){};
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
	 * The selection start needs only an ObjectNode source and the selection rule; no owning
	 * Activity is looked up.
	 */
	public Command getObjectNodeCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof ObjectNode)) {
			return UnexecutableCommand.INSTANCE;
		}
		ObjectNode sourceValue = (ObjectNode) source;
		if (!ActivityEdgeRules.canCreateSelection(sourceValue, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command(){};
	}

	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// The edge's visual ID selects the command: 4001 gets ActivityEdgeReorientCommand and 4002
		// gets ReorientEdgeTargetCommand. Any other ID goes to the superclass.
		switch (getVisualId((IEditCommandRequest) req)) {
		case 4001:
			return getGEFWrapper(new ActivityEdgeReorientCommand(req));
		case 4002:
			return getGEFWrapper(new ReorientEdgeTargetCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}

	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
		// Reference reorientation is handled only for visual ID 4004; all other IDs are left to
		// the superclass.
		switch (getVisualId((IEditCommandRequest) req)) {
		case 4004:
			return getGEFWrapper(new ReorientEdgeReferenceCommand(req));
		}
		return super.getReorientReferenceRelationshipCommand(req);
	}

}
