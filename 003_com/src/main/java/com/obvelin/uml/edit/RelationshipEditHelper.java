/*
 * Supplies the commands behind creating, reorienting and destroying class-diagram relationships
 * for an edit helper. Creation requests are sorted by element type and by whether the target end
 * is known. With only a source, the result is null for reference links, or a no-op command once
 * the source passes its checks. With both ends, the result is the command that builds the link or
 * sets a reference feature. Every failed check in the creation methods yields
 * UnexecutableCommand.INSTANCE. Reorientation is dispatched on visual ID, and destruction first
 * queues destroy requests for the edges attached to the host's view.
 */
package com.obvelin.uml.edit;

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
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

public class RelationshipEditHelper extends BaseEditHelper {

	/**
	 * Destroys the element together with all edges attached to its view.
	 */
	@Override
	public Command getDestroyCommand(DestroyElementRequest req) {
		// Children keep the order they are added: edge destroy commands first and the element's
		// DestroyElementCommand last, so attached links go before the element.
		CompoundCommand compoundCommand = new CompoundCommand();
		// Edges where this view is the source and edges where it is the target go into one set,
		// so every attached edge, a self-loop too, gets one destroy command.
		Collection deleteEdges = new LinkedHashSet();
		View view = (View) getHost().getModel();
		deleteEdges.addAll(view.getSourceEdges());
		deleteEdges.addAll(view.getTargetEdges());
		for (Object object : deleteEdges) {
			// Edges without an edit part in this viewer's registry are passed over.
			EditPart editPart = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(object);
			if (editPart == null) {
				continue;
			}
			// The edge's own edit part builds its destroy command from a new request bound to the
			// host's editing domain, with the confirmation flag copied from req. The cast requires
			// the host to implement EditingDomainHost. A null command returned here is not added,
			// because CompoundCommand.add ignores null.
			compoundCommand.add(editPart
					.getCommand(new EditCommandRequestWrapper(
							new DestroyElementRequest(
									((EditingDomainHost) getHost())
											.getEditingDomain(), req
											.isConfirmationRequired()),
							Collections.EMPTY_MAP)));
		}

		compoundCommand.add(getGEFWrapper(new DestroyElementCommand(req)));
		return compoundCommand;
	}

	/**
	 * Matches the element type by reference. A missing target marks the first stage of link
	 * creation: DEPENDENCY_4002, REALIZATION_4010 and USAGE_4013 then run a source-only check,
	 * while the constrained-element, supplier and client links return null. Unmatched types are
	 * handled by the base class.
	 */
	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (ClassDiagramElementTypes.DEPENDENCY_4002 == req.getElementType()) {
			return req.getTarget() == null ? getCreatePackagedElementCommand(req)
					: getCreatePackageContainmentCommand(req);
		}
		if (ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004 == req
				.getElementType()) {
			return req.getTarget() == null ? null
					: getCreateConstraintLinkCommand(req);
		}
		if (ClassDiagramElementTypes.DEPENDENCY_SUPPLIER_4006 == req
				.getElementType()) {
			return req.getTarget() == null ? null
					: getCreateDependencySupplierCommand(req);
		}
		if (ClassDiagramElementTypes.DEPENDENCY_CLIENT_4007 == req
				.getElementType()) {
			return req.getTarget() == null ? null
					: getCreateDependencyClientCommand(req);
		}
		if (ClassDiagramElementTypes.REALIZATION_4010 == req.getElementType()) {
			return req.getTarget() == null ? getCreateUsageCommand(req)
					: getCreateUsageContainmentCommand(req);
		}
		if (ClassDiagramElementTypes.USAGE_4013 == req.getElementType()) {
			return req.getTarget() == null ? getCreateGeneralizationCommand(req)
					: getCreateGeneralizationContainmentCommand(req);
		}
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * Only validates the source side; the link itself is created once a
	 * target is known.
	 */
	public Command getCreatePackagedElementCommand(
			CreateRelationshipRequest req) {
		// A null or non-NamedElement source fails the instanceof test, and the request is refused.
		EObject one = req.getSource();
		if (!(one instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;

		// The owning Package comes from getRelationshipContainer, searched from the source with
		// the request's element type; null ends the check.
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				source, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateDependency(container, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// GEF's base Command can execute and does nothing, so this anonymous subclass only reports
		// that link creation may continue from this source.
		return new Command() {
		};
	}

	/**
	 * Builds a dependency between two NamedElements with the source's Package container, after
	 * canCreateDependency approves both source and target.
	 */
	public Command getCreatePackageContainmentCommand(
			CreateRelationshipRequest req) {
		EObject one = req.getSource();
		EObject two = req.getTarget();
		if (!(one instanceof NamedElement && two instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;
		NamedElement target = (NamedElement) two;

		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				source, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateDependency(container, source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Only an unset containment feature is replaced, with Package.packagedElement; a caller's
		// own choice stays.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return getGEFWrapper(new CreatePackagedElementCommand(req, container, source,
				target));
	}

	/**
	 * The link is a value of the Constraint's constrainedElement feature rather than a separate
	 * element, so a SetValueCommand is enough; the target may be any Element.
	 */
	public Command getCreateConstraintLinkCommand(
			CreateRelationshipRequest req) {
		EObject one = req.getSource();
		EObject two = req.getTarget();
		if (!(one instanceof Constraint && two instanceof Element)) {
			return UnexecutableCommand.INSTANCE;
		}
		Constraint source = (Constraint) one;
		Element target = (Element) two;
		if (!RelationshipRules.canCreateConstrainedElement(source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest createReq = new SetRequest(one, UMLPackage.eINSTANCE
				.getConstraint_ConstrainedElement(), target);
		return getGEFWrapper(new SetValueCommand(createReq));
	}

	/**
	 * Records the target NamedElement as a supplier of the source Dependency once
	 * canCreateSupplier allows it.
	 */
	public Command getCreateDependencySupplierCommand(
			CreateRelationshipRequest req) {
		EObject one = req.getSource();
		EObject two = req.getTarget();
		if (!(one instanceof Dependency && two instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency source = (Dependency) one;
		NamedElement target = (NamedElement) two;
		if (!RelationshipRules.canCreateSupplier(source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest createReq = new SetRequest(one, UMLPackage.eINSTANCE
				.getDependency_Supplier(), target);
		return getGEFWrapper(new SetValueCommand(createReq));
	}

	/**
	 * Same as the supplier path, but it writes the Dependency's client feature and asks
	 * canCreateClient.
	 */
	public Command getCreateDependencyClientCommand(
			CreateRelationshipRequest req) {
		EObject one = req.getSource();
		EObject two = req.getTarget();
		if (!(one instanceof Dependency && two instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency source = (Dependency) one;
		NamedElement target = (NamedElement) two;
		if (!RelationshipRules.canCreateClient(source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest createReq = new SetRequest(one, UMLPackage.eINSTANCE
				.getDependency_Client(), target);
		return getGEFWrapper(new SetValueCommand(createReq));
	}

	/**
	 * Only validates the source side; the link itself is created once a
	 * target is known.
	 */
	public Command getCreateUsageCommand(CreateRelationshipRequest req) {
		// Source-only check for REALIZATION_4010, using canCreateRealization with a null target.
		EObject one = req.getSource();
		if (!(one instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;

		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				source, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateRealization(container, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	/**
	 * Both ends are known for REALIZATION_4010: the source's Package container and both ends are
	 * passed to CreateLinkCommand.
	 */
	public Command getCreateUsageContainmentCommand(
			CreateRelationshipRequest req) {
		EObject one = req.getSource();
		EObject two = req.getTarget();
		if (!(one instanceof NamedElement && two instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;
		NamedElement target = (NamedElement) two;

		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				source, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateRealization(container, source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return getGEFWrapper(new CreateLinkCommand(req, container, source, target));
	}

	/**
	 * Only validates the source side; the link itself is created once a
	 * target is known.
	 */
	public Command getCreateGeneralizationCommand(
			CreateRelationshipRequest req) {
		// Source-only check for USAGE_4013, asking canCreateUsage with a null target.
		EObject one = req.getSource();
		if (!(one instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;

		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				source, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateUsage(container, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	/**
	 * Completes USAGE_4013 links with CreateGeneralizationLinkCommand after canCreateUsage accepts
	 * both ends.
	 */
	public Command getCreateGeneralizationContainmentCommand(
			CreateRelationshipRequest req) {
		EObject one = req.getSource();
		EObject two = req.getTarget();
		if (!(one instanceof NamedElement && two instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;
		NamedElement target = (NamedElement) two;

		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				source, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateUsage(container, source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return getGEFWrapper(new CreateGeneralizationLinkCommand(req, container, source,
				target));
	}

	/**
	 * Selects the reorient command from the visual ID of the edited link. IDs 4002, 4010 and 4013
	 * have their own command, and the rest fall through to super.
	 */
	@Override
	public Command getReorientRelationshipCommand(
			ReorientRelationshipRequest req) {
		switch (getVisualID((IEditCommandRequest) req)) {
		case 4002:
			return getGEFWrapper(new ReorientDependencyCommand(req));
		case 4010:
			return getGEFWrapper(new RealizationReorientCommand(req));
		case 4013:
			return getGEFWrapper(new ReorientConnectorCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}

	/**
	 * Same dispatch for the reference links 4004, 4006 and 4007, whose ends are stored as features
	 * of the source rather than as separate elements.
	 */
	@Override
	public Command getReorientReferenceRelationshipCommand(
			ReorientReferenceRelationshipRequest req) {
		switch (getVisualID((IEditCommandRequest) req)) {
		case 4004:
			return getGEFWrapper(new ReorientReferenceSourceCommand(req));
		case 4006:
			return getGEFWrapper(new ReorientReferenceTargetCommand(req));
		case 4007:
			return getGEFWrapper(new ReorientDependencyCommand4(req));
		}
		return super.getReorientReferenceRelationshipCommand(req);
	}

}
