/*
 * Builds the edit commands for a diagram element that takes part in relationships: deletion, link
 * creation and link reorientation. Deleting the host first destroys each diagram link attached to
 * its view, through that link's own edit part, and then the element itself. Link creation branches
 * on the requested element type. Each branch works in two phases: with no target yet it only
 * checks the source, and once a target exists it checks RelationshipRules and returns a wrapped
 * creation or set-value command. Reorientation chooses a command by the request's visual id and
 * leaves other ids to the superclass.
 */
package com.obvelin.uml.edit;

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
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.View;

public class UmlRelationshipEditPolicy4 extends AbstractEditHelper {

	@Override
	@SuppressWarnings("unchecked")
	public Command getDestroyElementCommand(DestroyElementRequest req) {
		// The compound command runs the link commands in the order they were added, with the
		// element's own destruction added last, so attached links are destroyed before the
		// element.
		CompoundCommand cc = new CompoundCommand();
		// A LinkedHashSet keeps edge order and drops duplicates, so a self-link from A to A, which
		// appears in both the source and target lists, is destroyed only once.
		Collection links = new LinkedHashSet();
		View view = (View) getHost().getModel();
		links.addAll(view.getSourceEdges());
		links.addAll(view.getTargetEdges());
		Iterator it = links.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			// An edge with no registered edit part in this viewer is skipped, because there is no
			// part to ask for a command.
			EditPart editPart = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(o);
			if (editPart == null) {
				continue;
			}
			// Each link gets its own DestroyElementRequest on the host's editing domain, copying
			// only the confirmation flag from the original request, wrapped so the link's edit
			// part can answer it.
			Command command = editPart.getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(
							((EditingDomainProvider) getHost()).getEditingDomain(),
							req.isConfirmationRequired()), Collections.EMPTY_MAP));
			cc.add(command);
		}
		// Added even when no links were found, so an element without connections is still
		// destroyed.
		cc.add(wrapCommand(new DestroyElementCommand(req)));
		return cc;

	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Each branch compares the request's element type with a ClassDiagramElementTypes constant
		// by identity; any type not listed goes to the superclass.
		if (ClassDiagramElementTypes.DEPENDENCY_4002 == req.getElementType()) {
			if (req.getTarget() == null) {
				return createPackagedElement(req);
			}
			return createPackagedRelationship(req);
		}
		// For constrained-element, supplier and client links, a missing target yields null rather
		// than a source-only check, so the source gets no command until a target is known.
		if (ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004 == req
				.getElementType()) {
			if (req.getTarget() == null) {
				return null;
			}
			return createConstraintLink(req);
		}
		if (ClassDiagramElementTypes.DEPENDENCY_SUPPLIER_4006 == req.getElementType()) {
			if (req.getTarget() == null) {
				return null;
			}
			return createSupplierLink(req);
		}
		if (ClassDiagramElementTypes.DEPENDENCY_CLIENT_4007 == req
				.getElementType()) {
			if (req.getTarget() == null) {
				return null;
			}
			return createClientLink(req);
		}
		// Realization requests go through createPackagedDependency and
		// createDependencyRelationship, both checked with canCreateRealization.
		if (ClassDiagramElementTypes.REALIZATION_4010 == req.getElementType()) {
			if (req.getTarget() == null) {
				return createPackagedDependency(req);
			}
			return createDependencyRelationship(req);
		}
		// Usage requests go through createPackagedGeneralization and
		// createGeneralizationRelationship, both checked with canCreateUsage.
		if (ClassDiagramElementTypes.USAGE_4013 == req.getElementType()) {
			if (req.getTarget() == null) {
				return createPackagedGeneralization(req);
			}
			return createGeneralizationRelationship(req);
		}
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * Source-only phase: the source must be a NamedElement, findContainer must return a Package
	 * for it and this element type, and the dependency rule must accept the source with no target.
	 * Any failure yields UnexecutableCommand.
	 */
	public Command createPackagedElement(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof org.eclipse.uml2.uml.NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.NamedElement sourceElement = (org.eclipse.uml2.uml.NamedElement) source;
		org.eclipse.uml2.uml.Package destinationElement = (org.eclipse.uml2.uml.Package) findContainer(
				sourceElement, org.eclipse.uml2.uml.UMLPackage.eINSTANCE
						.getPackage(), req.getElementType());
		if (destinationElement == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules
				.canCreateDependency(destinationElement, sourceElement, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// no target yet: an empty command marks the source as valid
		return new Command() {

		};
	}

	/**
	 * Target phase: both ends must be NamedElements, the source must have a Package container, and
	 * the dependency rule must accept the pair before a CreatePackagedElementCommand is built for
	 * that container.
	 */
	public Command createPackagedRelationship(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof org.eclipse.uml2.uml.NamedElement)
				|| !(target instanceof org.eclipse.uml2.uml.NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.NamedElement sourceElement = (org.eclipse.uml2.uml.NamedElement) source;
		org.eclipse.uml2.uml.NamedElement targetElement = (org.eclipse.uml2.uml.NamedElement) target;
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findContainer(
				sourceElement, org.eclipse.uml2.uml.UMLPackage.eINSTANCE
						.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateDependency(container, sourceElement,
				targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Sets the containment feature to packagedElement only when the request has none, so a
		// feature the caller already set is kept; this changes the request object passed in.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(org.eclipse.uml2.uml.UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return wrapCommand(new CreatePackagedElementCommand(req,
				container, sourceElement, targetElement));
	}

	/**
	 * The source must be a Constraint and the target may be any Element; an accepted pair becomes
	 * a SetValueCommand on the constraint's constrainedElement feature, so no new model element is
	 * created.
	 */
	public Command createConstraintLink(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof org.eclipse.uml2.uml.Constraint)
				|| !(target instanceof org.eclipse.uml2.uml.Element)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.Constraint sourceElement = (org.eclipse.uml2.uml.Constraint) source;
		org.eclipse.uml2.uml.Element targetElement = (org.eclipse.uml2.uml.Element) target;
		if (!RelationshipRules.canCreateConstrainedElementLink(sourceElement,
				targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setReq = new SetRequest(source,
				org.eclipse.uml2.uml.UMLPackage.eINSTANCE
						.getConstraint_ConstrainedElement(), targetElement);
		return wrapCommand(new SetValueCommand(setReq));
	}

	/**
	 * Same shape as createConstraintLink but for a Dependency source, setting its supplier feature
	 * to the target once canCreateSupplierLink approves.
	 */
	public Command createSupplierLink(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof org.eclipse.uml2.uml.Dependency)
				|| !(target instanceof org.eclipse.uml2.uml.NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.Dependency sourceElement = (org.eclipse.uml2.uml.Dependency) source;
		org.eclipse.uml2.uml.NamedElement targetElement = (org.eclipse.uml2.uml.NamedElement) target;
		if (!RelationshipRules
				.canCreateSupplierLink(sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setReq = new SetRequest(source,
				org.eclipse.uml2.uml.UMLPackage.eINSTANCE
						.getDependency_Supplier(), targetElement);
		return wrapCommand(new SetValueCommand(setReq));
	}

	/**
	 * Mirror of createSupplierLink that sets the dependency's client feature, guarded by
	 * canCreateClientLink.
	 */
	public Command createClientLink(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof org.eclipse.uml2.uml.Dependency)
				|| !(target instanceof org.eclipse.uml2.uml.NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.Dependency sourceElement = (org.eclipse.uml2.uml.Dependency) source;
		org.eclipse.uml2.uml.NamedElement targetElement = (org.eclipse.uml2.uml.NamedElement) target;
		if (!RelationshipRules
				.canCreateClientLink(sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setReq = new SetRequest(source,
				org.eclipse.uml2.uml.UMLPackage.eINSTANCE
						.getDependency_Client(), targetElement);
		return wrapCommand(new SetValueCommand(setReq));
	}

	/**
	 * Source-only phase for realization, identical to createPackagedElement except that
	 * canCreateRealization decides.
	 */
	public Command createPackagedDependency(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof org.eclipse.uml2.uml.NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.NamedElement sourceElement = (org.eclipse.uml2.uml.NamedElement) source;
		org.eclipse.uml2.uml.Package destinationElement = (org.eclipse.uml2.uml.Package) findContainer(
				sourceElement, org.eclipse.uml2.uml.UMLPackage.eINSTANCE
						.getPackage(), req.getElementType());
		if (destinationElement == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules
				.canCreateRealization(destinationElement, sourceElement, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// no target yet: an empty command marks the source as valid
		return new Command() {

		};
	}

	/**
	 * Target phase for realization: builds a CreateLinkCommand in the source's Package once the
	 * realization rule accepts the pair, with the same containment default as above.
	 */
	public Command createDependencyRelationship(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof org.eclipse.uml2.uml.NamedElement)
				|| !(target instanceof org.eclipse.uml2.uml.NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.NamedElement sourceElement = (org.eclipse.uml2.uml.NamedElement) source;
		org.eclipse.uml2.uml.NamedElement targetElement = (org.eclipse.uml2.uml.NamedElement) target;
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findContainer(
				sourceElement, org.eclipse.uml2.uml.UMLPackage.eINSTANCE
						.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateRealization(container, sourceElement,
				targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(org.eclipse.uml2.uml.UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return wrapCommand(new CreateLinkCommand(req, container,
				sourceElement, targetElement));
	}

	/**
	 * Source-only phase for usage requests, checked with canCreateUsage against the source's
	 * Package.
	 */
	public Command createPackagedGeneralization(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof org.eclipse.uml2.uml.NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.NamedElement sourceElement = (org.eclipse.uml2.uml.NamedElement) source;
		org.eclipse.uml2.uml.Package destinationElement = (org.eclipse.uml2.uml.Package) findContainer(
				sourceElement, org.eclipse.uml2.uml.UMLPackage.eINSTANCE
						.getPackage(), req.getElementType());
		if (destinationElement == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateUsage(destinationElement,
				sourceElement, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// no target yet: an empty command marks the source as valid
		return new Command() {

		};
	}

	/**
	 * Target phase for usage requests, producing a CreateGeneralizationLinkCommand in the source's
	 * Package.
	 */
	public Command createGeneralizationRelationship(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof org.eclipse.uml2.uml.NamedElement)
				|| !(target instanceof org.eclipse.uml2.uml.NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		org.eclipse.uml2.uml.NamedElement sourceElement = (org.eclipse.uml2.uml.NamedElement) source;
		org.eclipse.uml2.uml.NamedElement targetElement = (org.eclipse.uml2.uml.NamedElement) target;
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findContainer(
				sourceElement, org.eclipse.uml2.uml.UMLPackage.eINSTANCE
						.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateUsage(container, sourceElement,
				targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(org.eclipse.uml2.uml.UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return wrapCommand(new CreateGeneralizationLinkCommand(
				req, container, sourceElement, targetElement));
	}

	/**
	 * Ids 4002, 4010 and 4013, the same numbers as the DEPENDENCY_4002, REALIZATION_4010 and
	 * USAGE_4013 types above, each get their own wrapped command; any other id goes to the
	 * superclass.
	 */
	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		switch (getVisualId(req)) {
		case 4002:
			return wrapCommand(new ReorientAssociationCommand(req));
		case 4010:
			return wrapCommand(new ReorientDependencyCommand2(req));
		case 4013:
			return wrapCommand(new ReorientGeneralizationCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}

	/**
	 * Returns command to reorient EReference based link.
	 */
	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
		// Reference-based links follow the same pattern: 4004, 4006 and 4007, matching the
		// constrained-element, supplier and client types, each get a wrapped command, and any
		// other id goes to the superclass.
		switch (getVisualId(req)) {
		case 4004:
			return wrapCommand(new ReorientReferenceSourceCommand(
					req));
		case 4006:
			return wrapCommand(new ReorientReferenceTargetCommand(
					req));
		case 4007:
			return wrapCommand(new ReorientClientCommand(req));
		}
		return super.getReorientReferenceRelationshipCommand(req);
	}

}
