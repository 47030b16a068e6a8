/*
 * Builds transition commands for a region host. Destroying the region first destroys each
 * connected edge through that edge's own edit part, then the region itself. Transition creation
 * has two phases: with no target yet, it only checks that the source may start one; with a target,
 * it checks both ends through StateMachineRules and builds the command in the source's region.
 */
package com.obvelin.uml.statemachine;

import java.util.LinkedHashSet;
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
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.UMLPackage;

public class RegionTransitionEditPolicy extends AbstractUmlEditHelper {

	/**
	 * Destroys the connected edges together with the element.
	 */
	@Override
	public Command getDestroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = new CompoundCommand();
		// The LinkedHashSet keeps the source edges ahead of the target edges, in insertion order.
		Collection<Edge> c = new LinkedHashSet<Edge>();
		View view = (View) getHost().getModel();
		c.addAll(view.getSourceEdges());
		c.addAll(view.getTargetEdges());
		// A self-loop edge is in both the source and the target lists, but the set keeps it once.
		for (Edge next : c) {
			EditPart ep = (EditPart) getHost().getViewer().getEditPartRegistry().get(next);
			// An edge with no edit part in the viewer's registry gets no command here.
			if (ep == null) {
				continue;
			}
			// Each edge gets a fresh request in the host's editing domain that carries the
			// original confirmation flag. The host must be a RegionEditPart.
			cc.add(ep.getCommand(new EditCommandRequestWrapper(new DestroyElementRequest(((RegionEditPart) getHost()).getEditingDomain(), req.isConfirmationRequired()), Collections.EMPTY_MAP)));
		}
		// The element's own destroy command goes last. A CompoundCommand runs its parts in order,
		// so the edges are destroyed before the element.
		cc.add(toCommand(new DestroyElementCommand(req)));
		return cc;
	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (StateMachineElementTypes.TRANSITION == req.getElementType()) {
			// A request with no target yet is checked only for its source.
			return req.getTarget() == null ? createTargetlessTransition(req) : createTransition(req);
		}
		return super.getCreateRelationshipCommand(req);
	}

	public Command createTargetlessTransition(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof org.eclipse.uml2.uml.Vertex)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.Vertex src = (org.eclipse.uml2.uml.Vertex) source;
		// The container region comes from the source vertex, so the target's region plays no part.
		org.eclipse.uml2.uml.Region container = (org.eclipse.uml2.uml.Region) getRegionFor(src, UMLPackage.eINSTANCE.getRegion(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!StateMachineRules.canConnect(container, src, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// no-op command while the target is still unset
		return new Command() {};
	}

	public Command createTransition(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof org.eclipse.uml2.uml.Vertex) || !(target instanceof org.eclipse.uml2.uml.Vertex)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.Vertex src = (org.eclipse.uml2.uml.Vertex) source;
		org.eclipse.uml2.uml.Vertex dst = (org.eclipse.uml2.uml.Vertex) target;
		org.eclipse.uml2.uml.Region container = (org.eclipse.uml2.uml.Region) getRegionFor(src, UMLPackage.eINSTANCE.getRegion(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!StateMachineRules.canConnect(container, src, dst)) {
			return UnexecutableCommand.INSTANCE;
		}
		// The new transition goes into the region's transition list unless the request already
		// names a feature.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getRegion_Transition());
		}
		return toCommand(new CreateTransitionCommand(req, container, src, dst));

	}

	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// Only visual ID 4001 gets a reorient command here; any other ID gets the inherited one.
		switch (getVisualId((IEditCommandRequest) req)) {
		case 4001:
			return toCommand(new ReorientEdgeCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}
}
