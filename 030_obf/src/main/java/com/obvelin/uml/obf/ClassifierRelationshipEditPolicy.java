/*
 * Builds the commands that delete a classifier's diagram node and that create or reorient the
 * links starting or ending on it. A delete asks each attached edge's edit part for its own destroy
 * command. It then destroys the node's element, or only the view when the view is a shortcut, and
 * puts all of these in one compound command. Link creation branches on the element type and on
 * whether the request has a target yet: with no target only the source is checked, while a
 * complete classifier link is validated and turned into a generalization command. Reorienting
 * picks its command by the request's visual id.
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
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;

public class ClassifierRelationshipEditPolicy extends BaseSemanticEditPolicy {

	@Override
	public Command getDestroyCommand(DestroyElementRequest request) {
		CompoundCommand cc = new CompoundCommand();
		// Source and target edges are gathered together so that every link attached to the node is
		// destroyed with it. An edge that both starts and ends on this node is in both lists, so
		// it gets a destroy command from each.
		Collection connections = new ArrayList();
		View view = (View) getHost().getModel();
		connections.addAll(view.getSourceEdges());
		connections.addAll(view.getTargetEdges());
		for (Iterator it = connections.iterator(); it.hasNext();) {
			Edge nextEdge = (Edge) it.next();
			// Each edge must have an edit part in the viewer's registry, because the result is
			// used without a null check.
			EditPart nextEditPart = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(nextEdge);
			// Each edge's destroy request uses the host's editing domain and keeps the original
			// request's confirmation flag. It is wrapped so that the edge's own edit part builds
			// the command.
			cc.add(nextEditPart.getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(
							((EditingDomainProvider) getHost())
									.getEditingDomain(), request
									.isConfirmationRequired()),
					Collections.EMPTY_MAP)));
		}
		// This is added after the edge commands, so the compound command destroys the links before
		// the node's element.
		cc.add(getGEFWrapper(new DestroyElementCommand(request) {

			// A shortcut view is destroyed itself instead of its element
			@Override
			public EObject getElementToDestroy() {
				View view = (View) getHost().getModel();
				// The "Shortcut" annotation checked here is the one CompartmentViewFactory adds to
				// views outside a profile diagram. For such a view the semantic element is left in
				// the model.
				if (view.getEAnnotation("Shortcut") != null) {//$NON-NLS-1$
					return view;
				}
				return super.getElementToDestroy();
			}

		}));
		return cc;
	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Element types are compared by identity. A null target means only the source has been
		// picked so far, so only the source is checked.
		if (ElementTypes.CLASSIFIER_LINK == req.getElementType()) {
			return req.getTarget() == null ? getSourceOnlyCommand(req)
					: getClassifierLinkCommand(req);
		}
		if (ElementTypes.STEREOTYPE_LINK == req.getElementType()) {
			// A stereotype link gets a command only while it has no target. Once a target is set
			// this policy returns null for it.
			return req.getTarget() == null ? getStereotypeLinkCommand(req)
					: null;
		}
		// Every other element type is handled by the inherited policy.
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * Refuses with UnexecutableCommand when the source is not a Classifier or when the validator
	 * rejects it with a null target.
	 */
	public Command getSourceOnlyCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!DependencyValidator.isValid((Classifier) source, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Empty executable command: the source is accepted, the target is still to come
		return new Command(){};
	}

	public Command getClassifierLinkCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Classifier && target instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		Classifier src = (Classifier) source;
		Classifier dst = (Classifier) target;
		if (!DependencyValidator.isValid(src, dst)) {
			return UnexecutableCommand.INSTANCE;
		}
		// The generalizations of the classifier are used as the containment feature only when the
		// request does not already name one.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getClassifier_Generalization());
		}
		return getGEFWrapper(new CreateGeneralizationCommand(request, src, dst));
	}

	public Command getStereotypeLinkCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof Stereotype)) {
			return UnexecutableCommand.INSTANCE;
		}
		Stereotype src = (Stereotype) source;
		// The owning package is looked up from the stereotype through the shared
		// relationship-container search. A null result means no package was found, and creation is
		// refused.
		org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				src, UMLPackage.eINSTANCE.getPackage(),
				request.getElementType());
		if (owningPackage == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// As with classifier links, validation here runs with a null target.
		if (!DependencyValidator.isValid(owningPackage, src, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Like the source-only command, this empty command accepts the source and waits for a
		// target.
		return new Command() {
		};
	}

	/**
	 * Returns the command that reorients a link, chosen by the visual id of
	 * the request.
	 */
	@Override
	public Command getReorientCommand(ReorientRelationshipRequest request) {
		// Any visual id other than 4001 or 4002 falls through to the inherited reorient behaviour.
		switch (getVisualID((IEditCommandRequest) request)) {
		case 4001:
			return getGEFWrapper(new ReorientDependencyCommand(request));
		case 4002:
			return getGEFWrapper(new ReorientLinkCommand(request));
		}
		return super.getReorientCommand(request);
	}

}
