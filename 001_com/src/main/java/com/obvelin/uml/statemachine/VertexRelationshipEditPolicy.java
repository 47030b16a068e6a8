/*
 * Builds destroy, create and reorient commands for vertices and their transitions. Destroying a
 * vertex gives a compound command that destroys each attached edge through that edge's edit part,
 * and then the element. A transition request with no target is checked against the source's region
 * and StateMachineRules. One with a target is checked the same way and, if allowed, gives a
 * wrapped CreateTransitionCommand in that region. A failed check gives UnexecutableCommand, and
 * other requests go to the superclass.
 */
package com.obvelin.uml.statemachine;

import java.util.LinkedHashSet;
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
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Vertex;

public class VertexRelationshipEditPolicy extends AbstractUmlEditHelper {

	public Command getDestroyElementCommand(DestroyElementRequest request) {
		CompoundCommand cmd = new CompoundCommand();
		// The LinkedHashSet keeps the edges in source-then-target order for the commands built
		// below.
		Collection c = new LinkedHashSet();
		View view = (View) getHost().getModel();
		// A self-loop edge is in both the source and target lists, but the set keeps it once.
		c.addAll(view.getSourceEdges());
		c.addAll(view.getTargetEdges());
		// Destroy every attached link before the element itself.
		for (Iterator it = c.iterator(); it.hasNext();) {
			Edge incomingLink = (Edge) it.next();
			// Attached edges without an edit part in the viewer's registry are skipped.
			EditPart target = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(incomingLink);
			if (target == null) {
				continue;
			}
			// Each edge gets a fresh DestroyElementRequest that carries the host's editing domain
			// and the original confirmation flag; the cast requires the host to be a
			// UmlDiagramEditPart.
			cmd.add(target
					.getCommand(new EditCommandRequestWrapper(
							new DestroyElementRequest(
									((UmlDiagramEditPart) getHost())
											.getEditingDomain(), request
											.isConfirmationRequired()),
							Collections.EMPTY_MAP)));
		}
		// The original request is reused unchanged to destroy the vertex itself.
		cmd.add(wrapCommand(new DestroyElementCommand(request)));
		return cmd;
	}

	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (StateMachineElementTypes.TRANSITION == req.getElementType()) {
			// With no target yet, only the source vertex and its region are validated.
			if (req.getTarget() == null) {
				return getCreateInRegionCommand(req);
			} else {
				return getCreateTransitionCommand(req);
			}
		}
		return super.getCreateRelationshipCommand(req);
	}

	public Command getCreateInRegionCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof Vertex)) {
			return UnexecutableCommand.INSTANCE;
		}
		Vertex srcVertex = (Vertex) source;
		// The region is looked up from the source vertex; a source that is not in a region ends in
		// UnexecutableCommand.
		final Region container = (Region) getRelationshipContainer(srcVertex,
				UMLPackage.eINSTANCE.getRegion(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!StateMachineRules.canCreateTransition(container, srcVertex, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {
		};
	}

	public Command getCreateTransitionCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof Vertex && target instanceof Vertex)) {
			return UnexecutableCommand.INSTANCE;
		}
		Vertex srcVertex = (Vertex) source;
		Vertex tgtVertex = (Vertex) target;

		final Region container = (Region) getRelationshipContainer(srcVertex,
				UMLPackage.eINSTANCE.getRegion(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!StateMachineRules.canCreateTransition(container, srcVertex,
				tgtVertex)) {
			return UnexecutableCommand.INSTANCE;
		}

		// A containment feature already set by the caller is kept; otherwise the transition goes
		// into the region's transitions.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE
					.getRegion_Transition());
		}

		return wrapCommand(new CreateTransitionCommand(req, container,
				srcVertex, tgtVertex));
	}

	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		switch (getVisualId(req)) {
		// transition link
		case 4001:
			return wrapCommand(new ReorientEdgeCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}
}
