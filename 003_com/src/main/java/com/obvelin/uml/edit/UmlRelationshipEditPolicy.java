/*
 * Builds the GEF commands this edit helper returns for deleting an element and for creating or
 * reattaching its relationship links in a UML class diagram. Deletion collects a destroy command
 * from the edit part of each edge attached to the host view that has an edit part, then appends
 * the destroy of the element itself. Creation dispatches on the request's element type to a
 * builder that checks the source, target and owning package through RelationshipRules and
 * otherwise returns UnexecutableCommand.INSTANCE. While no target is chosen yet, some types get an
 * empty command for the source-only step. Reorienting dispatches on the visual ID of the link.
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
 * The create builders follow one order: type-check the ends, resolve the owning Package, ask
 * RelationshipRules, then wrap a GMF command with getGEFWrapper; a failure at any step returns
 * UnexecutableCommand.INSTANCE.
 */
public class UmlRelationshipEditPolicy extends BaseEditHelper {

	/**
	 * Returns one CompoundCommand, so link removals and the element removal run and undo together;
	 * link commands are added first, so each attached link is destroyed before its end element.
	 */
	@Override
	public Command getDestroyElementCommand(final DestroyElementRequest req) {
		CompoundCommand cc = new CompoundCommand();

		// check if the semantic element, whose graphical representation is
		// removed/destroyed,
		// is involved in any links or link list elements.

		Collection links = new java.util.LinkedHashSet();
		// The host's model must be a notation View; its source and target edges are merged into a
		// LinkedHashSet, so a self-link listed in both gives only one destroy command while
		// insertion order is kept.
		View vw = (View) getHost().getModel();
		links.addAll(vw.getSourceEdges());
		links.addAll(vw.getTargetEdges());

		for (Iterator linksIter = links.iterator(); linksIter.hasNext();) {
			Edge link = (Edge) linksIter.next();
			// An edge is mapped to its edit part through the viewer's registry; an edge with no
			// registered edit part is skipped and adds nothing to the compound.
			EditPart linkPart = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(link);
			if (linkPart == null) {
				continue;
			}

			// Each link gets a fresh DestroyElementRequest in the host's editing domain, carrying
			// the caller's confirmation flag; a host that is not a UmlEditingHost makes this cast
			// throw ClassCastException.
			final DestroyElementRequest reqDestroy = new DestroyElementRequest(
					((UmlEditingHost) getHost()).getEditingDomain(),
					req.isConfirmationRequired());
			// Wrapping the semantic request lets the link's edit part answer it through its own
			// edit policies; the empty map passes no extra parameters.
			final EditCommandRequestWrapper reqWrapper = new EditCommandRequestWrapper(
					reqDestroy, Collections.EMPTY_MAP);

			// A link part may answer null, and CompoundCommand.add drops null, so such a link
			// contributes nothing.
			Command destroyCmd = linkPart.getCommand(reqWrapper);
			cc.add(destroyCmd);
		}

		// destroy the semantic element

		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		// The element's own DestroyElementCommand is added after every link command, so the
		// compound always holds at least this one command.
		return cc;
	}

	/**
	 * Returns command to create a relationship
	 */
	@Override
	public Command getCreateRelationshipCommand(final CreateRelationshipRequest req) {
		// Element types are compared by identity with the ClassDiagramElementTypes constants, in
		// this order; a null target marks the step before a target is picked. For example, a
		// DEPENDENCY_4002 request with no target goes to createPackageRelationCommand, and once a
		// target is set it goes to createPackagedElementCommand.
		if (ClassDiagramElementTypes.DEPENDENCY_4002 == req.getElementType()) {
			return req.getTarget() == null ? createPackageRelationCommand(req)
					: createPackagedElementCommand(req);
		}
		if (ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004 == req
				.getElementType()) {
			// Constrained-element, supplier and client links return null while the target is null,
			// and build a feature-setting command only once a target exists.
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
		// Any element type not matched above falls back to the inherited handling.
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * Source-only dependency step: the source must be a NamedElement, getRelationshipContainer
	 * must find a Package for it, and RelationshipRules must accept it with a null target. On
	 * success it returns an anonymous Command with no overrides, which by GEF default can execute
	 * and does nothing, so the model is not changed at this step.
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
	 * Full dependency creation: both ends must be NamedElements, and the source's Package must
	 * exist and pass RelationshipRules with the real target. A request with no containment feature
	 * is given Package.packagedElement before CreatePackagedElementCommand is built, so the
	 * command sees it; a feature already on the request is kept.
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
	 * Makes the link a feature value, not a new element: after
	 * RelationshipRules.canSetConstrainedElement agrees, a GMF SetValueCommand writes the target
	 * Element into the Constraint source's constrainedElement feature. A non-Constraint source or
	 * non-Element target yields UnexecutableCommand.INSTANCE.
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
	 * Same pattern for a Dependency source and a NamedElement target: once canSetSupplier agrees,
	 * the target is written into the dependency's supplier feature.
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
	 * Like setSupplierCommand, but it writes the dependency's client feature and asks
	 * canSetClient.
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
	 * Source-only realization step with the same checks as createPackageRelationCommand, except
	 * that canCreateRealization decides; success again returns an empty do-nothing command.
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
	 * Realization once the target is known: the same validation and containment default as
	 * createPackagedElementCommand, checked by canCreateRealization, with CreateLinkCommand
	 * building the result.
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
	 * Source-only usage step, checked by canCreateUsage with a null target; success returns the
	 * empty command.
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
	 * Usage once the target is known: checked by canCreateUsage and given the same packagedElement
	 * default, then built by CreateGeneralizationLinkCommand.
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

	/**
	 * Returns command to reorient a relationship endpoint
	 */
	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// The visual ID from getVisualID picks the reorient command; 4002, 4010 and 4013 match the
		// suffixes of the DEPENDENCY, REALIZATION and USAGE element types used on creation. Any
		// other ID goes to the inherited handling.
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

	/**
	 * Returns command to reorient a relationship endpoint
	 */
	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
		// Reorients reference links by visual ID: 4004 and 4007 match the constrained-element and
		// client element type suffixes, and 4006 maps to ReorientReferenceTargetCommand. Other IDs
		// fall through to the inherited handling.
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
