/*
 * Serves create and destroy requests for the semantic model behind a diagram element. Creation of
 * ACTOR_2, USE_CASE_2 and SYSTEM_2 is built by CreateNamedElementCommand, and other types fall to
 * the superclass. Destruction collects one compound command: first a destroy for each edge on the
 * host's view, then one for the element itself.
 */
package com.obvelin.uml.usecase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Diagram element edit policy.
 * 
 */
public class DiagramElementEditPolicy extends UmlSemanticEditPolicy {

	/**
	 * Creates element command.
	 */
	@Override
	public Command createElementCommand(CreateElementRequest req) {
		// Element types are matched by identity. Each of the three branches fills in the
		// packaged-element containment only when the caller left it null, so a feature already set
		// on the request wins.
		if (UseCaseElementTypes.ACTOR_2 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
			}
			return wrapCommand(new CreateNamedElementCommand(req));
		}
		if (UseCaseElementTypes.USE_CASE_2 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
			}
			return wrapCommand(new CreateNamedElementCommand(req));
		}

		if (UseCaseElementTypes.SYSTEM_2 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
			}
			return wrapCommand(new CreateNamedElementCommand(req));
		}

		// Every type without a branch here goes to the superclass.
		return super.createElementCommand(req);
	}

	/**
	 * Destroys element command.
	 */
	@Override
	public Command destroyElementCommand(DestroyElementRequest req) {

		CompoundCommand cc = new CompoundCommand();
		// Both outgoing and incoming edges of the host's view are gathered. Each gets its destroy
		// command from the edge's own edit part, so that part's policies decide how the edge is
		// removed.
		Collection conns = new ArrayList();
		View view = (View) getHost().getModel();
		conns.addAll(view.getSourceEdges());
		conns.addAll(view.getTargetEdges());
		for (Iterator it = conns.iterator(); it.hasNext();) {
			Edge nextEdge = (Edge) it.next();
			// Every edge must have a registered edit part, or this line fails.
			cc.add(((EditPart) getHost().getViewer().getEditPartRegistry().get(nextEdge)).getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(((IGraphicalEditPart) getHost()).getEditingDomain(), req.isConfirmationRequired()), Collections.EMPTY_MAP)));
		}
		// This is added after the edge commands, and a compound command runs its parts in order,
		// so links are removed before the node they attach to.
		cc.add(wrapCommand(new DestroyElementCommand(req) {
			@Override
			public EObject getElementToDestroy() {
				View view = (View) getHost().getModel();
				// A view with the Shortcut annotation, which the view factories add when a view
				// sits outside a use case diagram, is itself what gets destroyed. The semantic
				// element behind it is left in place.
				if (view.getEAnnotation("Shortcut") != null) {
					return view;
				}
				return super.getElementToDestroy();
			}
		}));
		// With no edges, the compound holds only the element command.
		return cc;
	}

}
