/*
 * Builds GEF commands for UML elements shown as diagram links. It destroys the element alone,
 * creates dependency, realization, usage, supplier, client and constraint links, and reorients
 * existing links. Every create path casts the request's ends, finds the source's Package where one
 * is needed, and consults RelationshipRules. It returns UnexecutableCommand.INSTANCE as soon as a
 * check fails. Supplier and client requests that have no target yet still get a validated command.
 * Only a constraint link without a target returns null.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLPackage;

public class UmlLinkEditHelper extends AbstractEditHelper {

	@Override
	public Command getDestroyCommand(DestroyElementRequest req) {
		// Destroying a link destroys only its element. No attached edges are collected first.
		return this.toCommand(new DestroyElementCommand(req));
	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// A null target marks the step where only the source is chosen. Each listed element type
		// has a source-only method and a source-and-target method. Types not listed go to the
		// superclass.
		if (UmlElementTypes.DEPENDENCY == req.getElementType()) {
			return (req.getTarget() == null) ? getCreateOwnedElementCommand(req)
					: getCreatePackagedElementCommand(req);
		}
		if (UmlElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT == req.getElementType()) {
			return (req.getTarget() == null) ? null
					: getConstraintLinkCommand(req);
		}
		if (UmlElementTypes.DEPENDENCY_SUPPLIER == req.getElementType()) {
			return (req.getTarget() == null) ? getUnsuppliedDependencyCommand(req)
					: getDependencySupplierCommand(req);
		}
		if (UmlElementTypes.DEPENDENCY_CLIENT == req.getElementType()) {
			return (req.getTarget() == null) ? getUnclientedDependencyCommand(req)
					: getDependencyClientCommand(req);
		}
		if (UmlElementTypes.REALIZATION == req.getElementType()) {
			return (req.getTarget() == null) ? getCreateOwnedDependencyCommand(req)
					: getCreateOwnedLinkCommand(req);
		}
		if (UmlElementTypes.USAGE == req.getElementType()) {
			return (req.getTarget() == null) ? getCreateOwnedGeneralizationCommand(req)
					: getCreateNamedLinkCommand(req);
		}

		return super.getCreateRelationshipCommand(req);
	}

	public Command getCreateOwnedElementCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		Package container = (Package) getContainerOf(sourceElement,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateDependency(container,
				sourceElement, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		// Returns a bare Command that changes nothing. It reports itself executable through GEF's
		// defaults, so the partial request is allowed.
		return new Command() {

		};
	}

	// ////// Dependency

	public Command getCreatePackagedElementCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if ((!(source instanceof NamedElement))
				|| (!(target instanceof NamedElement))) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		NamedElement targetElement = (NamedElement) target;
		// The Package is taken from the source element. A source outside any package makes the
		// dependency unexecutable.
		Package container = (Package) getContainerOf(sourceElement,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateDependency(container,
				sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		// Only a missing containment feature is defaulted to packagedElement. A feature the caller
		// already set is left as it is.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}

		return this.toCommand(new CreatePackagedElementCommand(req, container,
				sourceElement, targetElement));
	}

	// ////// Constraint

	public Command getConstraintLinkCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if ((!(source instanceof Constraint))
				|| (!(target instanceof Element))) {
			return UnexecutableCommand.INSTANCE;
		}
		Constraint constraintSubject = (Constraint) source;
		Element constraintReference = (Element) target;
		if (!RelationshipRules.canConstrain(constraintSubject,
				constraintReference)) {
			return UnexecutableCommand.INSTANCE;
		}
		// The constraint gains the target through its constrainedElement feature. No new model
		// element is created.
		SetRequest setSetRequest = new SetRequest(source, UMLPackage.eINSTANCE
				.getConstraint_ConstrainedElement(), constraintReference);

		return this.toCommand(new SetValueCommand(setSetRequest));
	}

	// ////// Dependency

	public Command getUnsuppliedDependencyCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof Dependency)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency subject = (Dependency) source;
		if (!RelationshipRules.canSetSupplier(subject, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {

		};
	}

	public Command getDependencySupplierCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if ((!(source instanceof Dependency))
				|| (!(target instanceof NamedElement))) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency subject = (Dependency) source;
		NamedElement reference = (NamedElement) target;
		if (!RelationshipRules.canSetSupplier(subject, reference)) {
			return UnexecutableCommand.INSTANCE;
		}
		// A supplier link sets the Dependency's supplier feature to the chosen target element.
		SetRequest setSetRequest = new SetRequest(source, UMLPackage.eINSTANCE
				.getDependency_Supplier(), reference);

		return this.toCommand(new SetValueCommand(setSetRequest));
	}

	/**
	 * This mirrors the unsupplied case for the client side. canSetClient is called with a null
	 * reference, and an empty Command is returned when it passes.
	 */
	public Command getUnclientedDependencyCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof Dependency)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency subject = (Dependency) source;
		if (!RelationshipRules.canSetClient(subject, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {

		};
	}

	public Command getDependencyClientCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if ((!(source instanceof Dependency))
				|| (!(target instanceof NamedElement))) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency subject = (Dependency) source;
		NamedElement reference = (NamedElement) target;
		if (!RelationshipRules.canSetClient(subject, reference)) {
			return UnexecutableCommand.INSTANCE;
		}
		// A client link sets the Dependency's client feature to the target.
		// RelationshipRules.canSetClient has allowed it beforehand.
		SetRequest setSetRequest = new SetRequest(source, UMLPackage.eINSTANCE
				.getDependency_Client(), reference);

		return this.toCommand(new SetValueCommand(setSetRequest));
	}

	public Command getCreateOwnedDependencyCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		Package container = (Package) getContainerOf(sourceElement,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// The realization rule is checked with a null target, so only the container and the source
		// decide.
		if (!RelationshipRules.canCreateRealization(container,
				sourceElement, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {

		};
	}

	public Command getCreateOwnedLinkCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if ((!(source instanceof NamedElement))
				|| (!(target instanceof NamedElement))) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		NamedElement targetElement = (NamedElement) target;
		Package container = (Package) getContainerOf(sourceElement,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateRealization(container,
				sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}

		// A realization with both ends is built by CreatePackagedDependencyCommand, using the
		// container found for the source.
		return this.toCommand(new CreatePackagedDependencyCommand(req,
				container, sourceElement, targetElement));
	}

	public Command getCreateOwnedGeneralizationCommand(
			CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		Package container = (Package) getContainerOf(sourceElement,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// A usage link that has only a source is validated through canCreateUsage with a null
		// target.
		if (!RelationshipRules.canCreateUsage(container,
				sourceElement, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {

		};
	}

	public Command getCreateNamedLinkCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if ((!(source instanceof NamedElement))
				|| (!(target instanceof NamedElement))) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement sourceElement = (NamedElement) source;
		NamedElement targetElement = (NamedElement) target;
		Package container = (Package) getContainerOf(sourceElement,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateUsage(container,
				sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}

		// A usage link with both ends is built by CreateGeneralizationLinkCommand, with the
		// container and both checked ends.
		return this.toCommand(new CreateGeneralizationLinkCommand(req,
				container, sourceElement, targetElement));
	}

	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// The request's visual id selects one of three reorient commands. Every other id goes to
		// the superclass.
		switch (getVisualId((IEditCommandRequest) req)) {
		case 4010:
			return this.toCommand(new ReorientDependencyCommand2(req));
		case 4013:
			return this.toCommand(new ReorientGeneralizationCommand(req));
		case 4002:
			return this.toCommand(new ReorientAssociationCommand(req));
		default:
			return super.getReorientRelationshipCommand(req);
		}
	}

	@Override
	public Command getReorientReferenceCommand(
			ReorientReferenceRelationshipRequest req) {
		// Reference reorients are routed the same way. Id 4007 reaches ReorientClientCommand, and
		// ids not listed fall back to the superclass.
		switch (getVisualId((IEditCommandRequest) req)) {
		case 4004:
			return this.toCommand(new ReorientConstraintCommand2(req));
		case 4006:
			return this.toCommand(new ReorientReferenceTargetCommand(req));
		case 4007:
			return this.toCommand(new ReorientClientCommand(req));
		default:
			return super.getReorientReferenceCommand(req);
		}
	}

}
