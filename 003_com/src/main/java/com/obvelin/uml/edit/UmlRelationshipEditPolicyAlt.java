/*
 * Supplies the GEF commands for deleting a diagram element together with its links, and for
 * creating or reorienting UML relationships between class diagram elements. Link cleanup runs
 * first: each edge touching the host view that has an edit part is asked for its own destroy
 * command, and these are followed by the element's destroy command in one compound. Relationship
 * creation picks a builder by element type and by whether a target exists yet. Each builder
 * returns UnexecutableCommand.INSTANCE as soon as a type check, container lookup or
 * RelationshipRules check fails. Reorienting picks a command by the link's visual ID.
 */
package com.obvelin.uml.edit;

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
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Declares no fields; every method works only from its request argument and the inherited host and
 * helper methods.
 */
public class UmlRelationshipEditPolicyAlt extends BaseEditHelper {

	/**
	 * Link destroy commands and the element destroy share one CompoundCommand, with the links
	 * first, so a single undo restores the element together with its connections.
	 */
	@Override
	public Command getDestroyElementCommand(final DestroyElementRequest req) {
		CompoundCommand cc = new CompoundCommand();

		// check if the semantic element, whose graphical representation is
		// removed/destroyed,
		// is involved in any links or link list elements.

		Collection links = new java.util.LinkedHashSet();
		// Combining source and target edges in a LinkedHashSet removes the duplicate a
		// self-connection would cause and keeps a stable order; the host model must be a View.
		View vw = (View) getHost().getModel();
		links.addAll(vw.getSourceEdges());
		links.addAll(vw.getTargetEdges());

		for (Iterator linksIter = links.iterator(); linksIter.hasNext();) {
			Edge link = (Edge) linksIter.next();
			// Edges without a registered edit part are passed over, so only links shown in this
			// viewer get a destroy command.
			EditPart linkPart = (EditPart) getHost().getViewer().getEditPartRegistry().get(link);
			if (linkPart == null) {
				continue;
			}

			// The host is cast to UmlEditingHostAlt to reach the editing domain, so any other host
			// type throws ClassCastException here; the caller's confirmation setting is passed on
			// to each link request.
			final DestroyElementRequest reqDestroy = new DestroyElementRequest(
					((UmlEditingHostAlt) getHost()).getEditingDomain(), req
							.isConfirmationRequired());
			// The wrapper carries the semantic destroy request to the link edit part with no extra
			// parameters.
			final EditCommandRequestWrapper reqWrapper = new EditCommandRequestWrapper(reqDestroy,
					Collections.EMPTY_MAP);

			// CompoundCommand.add ignores a null result, so a link part that gives no command
			// leaves the compound unchanged.
			Command destroyCmd = linkPart.getCommand(reqWrapper);
			cc.add(destroyCmd);
		}

		// destroy the semantic element

		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		// The element itself is destroyed last via DestroyElementCommand, after all its links, so
		// the compound is never empty.
		return cc;
	}

	@Override
	public Command getCreateRelationshipCommand(final CreateRelationshipRequest req) {
		// Identity checks on ClassDiagramElementTypes route each request; a null target means only
		// the source is chosen so far. For example, USAGE_4013 with no target goes to
		// createPackageConstraintCommand, and with a target to createPackagedConstraintCommand.
		if (ClassDiagramElementTypes.DEPENDENCY_4002 == req.getElementType()) {
			return req.getTarget() == null ? createPackageRelationCommand(req)
					: createPackagedElementCommand(req);
		}
		if (ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004 == req
				.getElementType()) {
			// Constrained-element, supplier and client requests give null while the target is
			// null, and only a request with a target reaches the set builders.
			return req.getTarget() == null ? null : setConstrainedElementCommand(req);
		}
		if (ClassDiagramElementTypes.DEPENDENCY_SUPPLIER == req.getElementType()) {
			return req.getTarget() == null ? null : setSupplierCommand(req);
		}
		if (ClassDiagramElementTypes.DEPENDENCY_CLIENT_4007 == req.getElementType()) {
			return req.getTarget() == null ? null : setClientCommand(req);
		}
		if (ClassDiagramElementTypes.REALIZATION_4010 == req.getElementType()) {
			return req.getTarget() == null ? createPackageReferenceCommand(req)
					: createPackagedReferenceCommand(req);
		}
		if (ClassDiagramElementTypes.USAGE_4013 == req.getElementType()) {
			return req.getTarget() == null ? createPackageConstraintCommand(req)
					: createPackagedConstraintCommand(req);
		}
		// Unrecognised element types are left to the inherited implementation.
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * Before the target is picked, checks that the source is a NamedElement with a Package
	 * container that RelationshipRules.canCreateDependency accepts for a null target. It then
	 * returns a plain anonymous Command, which GEF treats as executable and which does nothing.
	 */
	public Command createPackageRelationCommand(final CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		org.eclipse.uml2.uml.Package sourceContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				sourceElement, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (sourceContainer == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateDependency(sourceContainer, sourceElement, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	/**
	 * Once both NamedElement ends are known, the dependency is validated against the source's
	 * Package. If the request has no containment feature, it gets Package.packagedElement before
	 * CreatePackagedElementCommand is built; an existing feature is left as set.
	 */
	public Command createPackagedElementCommand(final CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof NamedElement) || !(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		NamedElement targetElement = (NamedElement) target;
		org.eclipse.uml2.uml.Package sourceContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				sourceElement, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (sourceContainer == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateDependency(sourceContainer, sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		return getGEFWrapper(new CreatePackagedElementCommand(req, sourceContainer, sourceElement,
				targetElement));
	}

	/**
	 * Adds the target to a Constraint's constrainedElement feature through SetValueCommand, after
	 * RelationshipRules.canSetConstrainedElement approves. A non-Constraint source or non-Element
	 * target is rejected.
	 */
	public Command setConstrainedElementCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof Constraint) || !(target instanceof Element)) {
			return UnexecutableCommand.INSTANCE;
		}
		Constraint container = (Constraint) source;
		Element element = (Element) target;
		if (!RelationshipRules.canSetConstrainedElement(container, element)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setReq = new SetRequest(source,
				UMLPackage.eINSTANCE.getConstraint_ConstrainedElement(), element);
		SetValueCommand setCmd = new SetValueCommand(setReq);
		return getGEFWrapper(setCmd);
	}

	/**
	 * Points a Dependency at a NamedElement through its supplier feature, gated by canSetSupplier.
	 */
	public Command setSupplierCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof Dependency) || !(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency container = (Dependency) source;
		NamedElement element = (NamedElement) target;
		if (!RelationshipRules.canSetSupplier(container, element)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setReq = new SetRequest(source,
				UMLPackage.eINSTANCE.getDependency_Supplier(), element);
		SetValueCommand setCmd = new SetValueCommand(setReq);
		return getGEFWrapper(setCmd);
	}

	/**
	 * Points a Dependency at a NamedElement through its client feature, gated by canSetClient.
	 */
	public Command setClientCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof Dependency) || !(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency container = (Dependency) source;
		NamedElement element = (NamedElement) target;
		if (!RelationshipRules.canSetClient(container, element)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setReq = new SetRequest(source, UMLPackage.eINSTANCE.getDependency_Client(),
				element);
		SetValueCommand setCmd = new SetValueCommand(setReq);
		return getGEFWrapper(setCmd);
	}

	/**
	 * Realization before a target exists: the NamedElement source, its Package container and
	 * canCreateRealization with a null target must all pass before the empty command is returned.
	 */
	public Command createPackageReferenceCommand(final CreateRelationshipRequest req) {
		EObject source = req.getSource();

		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		org.eclipse.uml2.uml.Package sourceContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				sourceElement, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (sourceContainer == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateRealization(sourceContainer, sourceElement, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	/**
	 * Realization with both ends known: the same checks and packagedElement default as for a
	 * dependency, with canCreateRealization deciding and CreateLinkCommand performing the
	 * creation.
	 */
	public Command createPackagedReferenceCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof NamedElement) || !(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		NamedElement targetElement = (NamedElement) target;
		org.eclipse.uml2.uml.Package sourceContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				sourceElement, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (sourceContainer == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateRealization(sourceContainer, sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		return getGEFWrapper(new CreateLinkCommand(req, sourceContainer, sourceElement, targetElement));
	}

	/**
	 * Usage before a target exists: the source checks pass only if canCreateUsage allows a null
	 * target, and success returns the empty command.
	 */
	public Command createPackageConstraintCommand(final CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		org.eclipse.uml2.uml.Package sourceContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				sourceElement, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (sourceContainer == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateUsage(sourceContainer, sourceElement, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	/**
	 * Usage with both ends known: validated by canCreateUsage and given the packagedElement
	 * containment default, then created by CreateGeneralizationLinkCommand.
	 */
	public Command createPackagedConstraintCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof NamedElement) || !(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		NamedElement targetElement = (NamedElement) target;
		org.eclipse.uml2.uml.Package sourceContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				sourceElement, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (sourceContainer == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateUsage(sourceContainer, sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		return getGEFWrapper(new CreateGeneralizationLinkCommand(req, sourceContainer, sourceElement,
				targetElement));
	}

	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// The relationship's visual ID chooses the reorient command: 4002 for dependency, 4010 for
		// realization and 4013 for usage, matching the creation type suffixes. Any other ID goes
		// to the inherited handling.
		int relationshipVID = getVisualID(req);
		switch (relationshipVID) {
		case 4002:
			return getGEFWrapper(new ReorientDependencyCommand(req));
		case 4010:
			return getGEFWrapper(new RealizationReorientCommand(req));
		case 4013:
			return getGEFWrapper(new ReorientConnectorCommand(req));
		default:
			break;
		}

		return super.getReorientRelationshipCommand(req);
	}

	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
		// Reference-link reorienting by visual ID: 4004 and 4007 match the constrained-element and
		// client type suffixes, and 4006 uses ReorientReferenceTargetCommand. Other IDs are
		// handled by the parent class.
		int relationshipVID = getVisualID(req);
		switch (relationshipVID) {
		case 4004:
			return getGEFWrapper(new ReorientReferenceSourceCommand(req));
		case 4006:
			return getGEFWrapper(new ReorientReferenceTargetCommand(req));
		case 4007:
			return getGEFWrapper(new ReorientDependencyCommand4(req));
		default:
			break;
		}

		return super.getReorientReferenceRelationshipCommand(req);
	}

}
