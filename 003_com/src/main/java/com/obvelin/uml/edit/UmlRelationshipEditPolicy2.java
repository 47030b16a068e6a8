/*
 * Supplies the GEF commands for a UML class diagram node: destroying it together with its attached
 * edges, creating each kind of relationship that starts from it, and reorienting relationships
 * attached to it. Creation is dispatched on the request's element type and runs in two phases.
 * While the target is still null, a start check returns an empty command. Once a target exists,
 * the full check runs again and a creation or set-value command is built. Each check tests the
 * source and target types, finds a package or classifier container where needed, then asks
 * RelationshipRules, and any failure yields UnexecutableCommand.INSTANCE.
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
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.GeneralizationSet;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

public class UmlRelationshipEditPolicy2 extends BaseItemSemanticEditPolicy {

	/**
	 * Destroys the edges attached to the host view together with the element
	 * itself.
	 */
	@Override
	public Command getDestroyCommand(DestroyElementRequest request) {
		// Edge destroy commands are added first and the element's own destroy command last, so the
		// compound command removes the connections before their end.
		CompoundCommand cc = new CompoundCommand();

		// Collects every edge that starts or ends at the host view, so none is left pointing at a
		// destroyed element. The set keeps a self-loop edge once.
		Collection toDelete = new LinkedHashSet();

		// The host's model is taken to be a notation View; its source and target edge lists give
		// the attached connections.
		View view = (View) getHost().getModel();

		toDelete.addAll(view.getSourceEdges());

		toDelete.addAll(view.getTargetEdges());

		for (Iterator it = toDelete.iterator(); it.hasNext();) {
			Edge element = (Edge) it.next();
			// Attached edges without an edit part in the viewer's registry are skipped.
			EditPart part = (EditPart) getHost().getViewer().getEditPartRegistry().get(element);
			if (part == null) {
				continue;
			}
			// Each edge is destroyed through its own edit part with a new DestroyElementRequest on
			// the host's editing domain, carrying over the original request's confirmation flag;
			// the wrapper gets an empty parameter map.
			cc.add(part.getCommand(new EditCommandRequestWrapper(new DestroyElementRequest(((EditingDomainEditPart) getHost()).getEditingDomain(), request.isConfirmationRequired()), Collections.EMPTY_MAP)));
		}
		// The element itself is destroyed with the original request, after all edge commands.
		cc.add(toGefCommand(new DestroyElementCommand(request)));
		return cc;
	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest request) {
		// A null target means only the source has been picked, so the start-check method answers;
		// with a target the completing method builds the real command. For example, a drag from
		// class A not yet over a target calls getCreateClassifierRelationshipCommand, and
		// releasing over class B calls getCreateGeneralizationCommand with A and B.
		if (ClassDiagramElementTypes.GENERALIZATION_4001 == request.getElementType()) {
			return request.getTarget() == null ? getCreateClassifierRelationshipCommand(request) : getCreateGeneralizationCommand(request);
		}

		if (ClassDiagramElementTypes.DEPENDENCY_4002 == request.getElementType()) {
			return request.getTarget() == null ? getCreatePackageOwnedCommand(request) : getCreatePackagedElementCommand(request);
		}

		if (ClassDiagramElementTypes.PROPERTY_4003 == request.getElementType()) {
			return request.getTarget() == null ? getCreateAssociationCommand(request) : getCreateAssociationEndCommand(request);
		}

		if (ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004 == request.getElementType()) {
			// Constraint links have no start check: with a null target the result is null rather
			// than a command.
			return request.getTarget() == null ? null : getCreateConstraintElementCommand(request);
		}

		if (ClassDiagramElementTypes.ASSOCIATION_4005 == request.getElementType()) {
			return request.getTarget() == null ? getCreateTypePackageCommand(request) : getCreateTypeRelationshipCommand(request);
		}

		if (ClassDiagramElementTypes.DEPENDENCY_SUPPLIER_4006 == request.getElementType()) {
			// Supplier links, and client links below, likewise return null until a target exists.
			return request.getTarget() == null ? null : getSetDependencySupplierCommand(request);
		}

		if (ClassDiagramElementTypes.DEPENDENCY_CLIENT_4007 == request.getElementType()) {
			return request.getTarget() == null ? null : getSetDependencyClientCommand(request);
		}

		if (ClassDiagramElementTypes.INTERFACE_REALIZATION_4008 == request.getElementType()) {
			// Interface realizations have only a start check; once a target is given, null is
			// returned.
			return request.getTarget() == null ? getCreateBehavioredClassifierCommand(request) : null;
		}

		if (ClassDiagramElementTypes.REALIZATION_4010 == request.getElementType()) {
			return request.getTarget() == null ? getCreateNamedElementCommand(request) : getCreateNamedElementRelationshipCommand(request);
		}

		if (ClassDiagramElementTypes.GENERALIZATION_4011 == request.getElementType()) {
			// GENERALIZATION_4011 also has only a start check and returns null once a target is
			// given.
			return request.getTarget() == null ? getCreateGeneralizationSetCommand(request) : null;
		}

		if (ClassDiagramElementTypes.GENERALIZATION_GENERAL_4012 == request.getElementType()) {
			return request.getTarget() == null ? null : getSetGeneralizationGeneralCommand(request);
		}

		if (ClassDiagramElementTypes.USAGE_4013 == request.getElementType()) {
			return request.getTarget() == null ? getCreateNamedElementLinkCommand(request) : getCreateLinkedNamedElementCommand(request);
		}

		// Element types not listed here fall through to the base policy.
		return super.getCreateRelationshipCommand(request);
	}

	/**
	 * Start of the link: returns an empty command when the source is
	 * acceptable.
	 */
	public Command getCreateClassifierRelationshipCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}

		// A null target asks the rules only whether this classifier can start a generalization.
		if (!RelationshipRules.canCreateGeneralization((Classifier) source, (Classifier) null)) {
			return UnexecutableCommand.INSTANCE;
		}

		// The empty anonymous Command signals that the start is valid; it changes nothing in the
		// model.
		return new Command() {
		};
	}

	/**
	 * Completes a generalization: both ends must be classifiers that the rules accept before the
	 * creation command is built.
	 */
	public Command getCreateGeneralizationCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Classifier && target instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}

		Classifier sourceEntity = (Classifier) source;
		Classifier targetEntity = (Classifier) target;

		if (!RelationshipRules.canCreateGeneralization(sourceEntity, targetEntity)) {
			return UnexecutableCommand.INSTANCE;
		}

		// A containment feature already on the request is kept; otherwise the classifier's
		// generalization feature is used.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE.getClassifier_Generalization());
		}

		return toGefCommand(new CreateGeneralizationCommand(request, sourceEntity, targetEntity));
	}

	/**
	 * Start check for a dependency: the source must be a named element for which a package
	 * container can be found and the rules accept a null target.
	 */
	public Command getCreatePackageOwnedCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		org.eclipse.uml2.uml.Package container = null;
		NamedElement content = (NamedElement) source;

		// A null container rejects the link, as in every method below that looks one up.
		container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(content, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateDependency((org.eclipse.uml2.uml.Package) container, (NamedElement) content, (NamedElement) null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {
		};
	}

	/**
	 * Completes a dependency: the container and rules are checked again with the real target, then
	 * the dependency is created in that package.
	 */
	public Command getCreatePackagedElementCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof NamedElement && target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		org.eclipse.uml2.uml.Package container = null;
		NamedElement content = (NamedElement) source;
		NamedElement type = (NamedElement) target;

		container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(content, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateDependency((org.eclipse.uml2.uml.Package) container, (NamedElement) content, (NamedElement) type)) {
			return UnexecutableCommand.INSTANCE;
		}

		if (request.getContainmentFeature() == null) {
			// Unless the request already names one, the package's packaged-element feature holds
			// the new relationship.
			request.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}

		return toGefCommand(new CreatePackagedElementCommand(request, container, content, type));
	}

	/**
	 * Start check for an association end: only an Association can be the source, tested against a
	 * null type.
	 */
	public Command getCreateAssociationCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof Association)) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateAssociationEnd((Association) source, (Type) null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {
		};
	}

	/**
	 * Completes an association end from an association to a type.
	 */
	public Command getCreateAssociationEndCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Association && target instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}

		Association sourceRole = (Association) source;
		Type targetRole = (Type) target;

		if (!RelationshipRules.canCreateAssociationEnd(sourceRole, targetRole)) {
			return UnexecutableCommand.INSTANCE;
		}

		if (request.getContainmentFeature() == null) {
			// The default containment is the association's owned ends.
			request.setContainmentFeature(UMLPackage.eINSTANCE.getAssociation_OwnedEnd());
		}

		return toGefCommand(new CreateAssociationEndCommand(request, sourceRole, targetRole));
	}

	/**
	 * Completes a constrained-element link from a constraint to any UML element.
	 */
	public Command getCreateConstraintElementCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Constraint && target instanceof Element)) {
			return UnexecutableCommand.INSTANCE;
		}

		Constraint constraint = (Constraint) source;
		Element element = (Element) target;

		if (!RelationshipRules.canCreateConstrainedElement(constraint, element)) {
			return UnexecutableCommand.INSTANCE;
		}

		// No new element is made: the target is written to the constraint's constrained-element
		// feature through a SetRequest.
		SetRequest setCICERequest = new SetRequest(source, UMLPackage.eINSTANCE.getConstraint_ConstrainedElement(), element);
		return toGefCommand(new SetValueCommand(setCICERequest));
	}

	/**
	 * Start check for ASSOCIATION_4005: the source must be a Type with a package container that
	 * the rules accept with a null second type.
	 */
	public Command getCreateTypePackageCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}

		org.eclipse.uml2.uml.Package container = null;
		Type content = (Type) source;

		container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(content, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateAssociation((org.eclipse.uml2.uml.Package) container, (Type) content, (Type) null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {
		};
	}

	/**
	 * Completes an association between two types, with the source's container package as owner.
	 */
	public Command getCreateTypeRelationshipCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Type && target instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}

		org.eclipse.uml2.uml.Package container = null;
		Type content = (Type) source;
		Type type = (Type) target;

		container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(content, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateAssociation((org.eclipse.uml2.uml.Package) container, (Type) content, (Type) type)) {
			return UnexecutableCommand.INSTANCE;
		}

		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}

		return toGefCommand(new CreateTypeRelationshipCommand(request, container, content, type));
	}

	/**
	 * Completes a supplier link: the source must be a Dependency and the target a named element.
	 */
	public Command getSetDependencySupplierCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Dependency && target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		Dependency sourceRole = (Dependency) source;
		NamedElement targetRole = (NamedElement) target;

		if (!RelationshipRules.canCreateDependencySupplier(sourceRole, targetRole)) {
			return UnexecutableCommand.INSTANCE;
		}

		// No element is created; the dependency's supplier feature is set to the target.
		SetRequest setDSRequest = new SetRequest(source, UMLPackage.eINSTANCE.getDependency_Supplier(), targetRole);
		return toGefCommand(new SetValueCommand(setDSRequest));
	}

	/**
	 * Completes a client link in the same way, setting the dependency's client feature instead of
	 * its supplier.
	 */
	public Command getSetDependencyClientCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Dependency && target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		Dependency sourceRole = (Dependency) source;
		NamedElement targetRole = (NamedElement) target;

		if (!RelationshipRules.canCreateDependencyClient(sourceRole, targetRole)) {
			return UnexecutableCommand.INSTANCE;
		}

		SetRequest setDCRequest = new SetRequest(source, UMLPackage.eINSTANCE.getDependency_Client(), targetRole);
		return toGefCommand(new SetValueCommand(setDCRequest));
	}

	/**
	 * Start check for an interface realization from a behaviored classifier.
	 */
	public Command getCreateBehavioredClassifierCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof BehavioredClassifier)) {
			return UnexecutableCommand.INSTANCE;
		}

		BehavioredClassifier container = null;
		BehavioredClassifier content = (BehavioredClassifier) source;

		// Unlike the package lookups elsewhere, the container searched for here is a behaviored
		// classifier.
		container = (BehavioredClassifier) getRelationshipContainer(content, UMLPackage.eINSTANCE.getBehavioredClassifier(), request.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		// The rules get the container, the source and a null third argument, since no target
		// exists yet.
		if (!RelationshipRules.canCreateInterfaceRealization((BehavioredClassifier) container, (BehavioredClassifier) content, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {
		};
	}

	/**
	 * Start check for a realization: the source must be a named element with a package container
	 * that the rules accept.
	 */
	public Command getCreateNamedElementCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		org.eclipse.uml2.uml.Package container = null;
		NamedElement content = (NamedElement) source;

		container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(content, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateRealization((org.eclipse.uml2.uml.Package) container, (NamedElement) content, (NamedElement) null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {
		};
	}

	/**
	 * Completes a realization between two named elements, rechecking container and rules with the
	 * real target before building the command.
	 */
	public Command getCreateNamedElementRelationshipCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof NamedElement && target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		org.eclipse.uml2.uml.Package container = null;
		NamedElement content = (NamedElement) source;
		NamedElement link = (NamedElement) target;

		container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(content, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateRealization((org.eclipse.uml2.uml.Package) container, (NamedElement) content, (NamedElement) link)) {
			return UnexecutableCommand.INSTANCE;
		}

		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}

		return toGefCommand(new CreateLinkCommand(request, container, content, link));
	}

	/**
	 * Start check for GENERALIZATION_4011: the source classifier is tested against a null
	 * generalization set.
	 */
	public Command getCreateGeneralizationSetCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateGeneralizationToSet((Classifier) source, (GeneralizationSet) null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {
		};
	}

	/**
	 * Completes a general link from an existing generalization to a classifier.
	 */
	public Command getSetGeneralizationGeneralCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Generalization && target instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}

		Generalization sourceRole = (Generalization) source;
		Classifier targetRole = (Classifier) target;

		if (!RelationshipRules.canCreateGeneralizationGeneral(sourceRole, targetRole)) {
			return UnexecutableCommand.INSTANCE;
		}

		// The generalization's general feature is set to the target classifier; no new element is
		// made.
		SetRequest setGGRequest = new SetRequest(source, UMLPackage.eINSTANCE.getGeneralization_General(), targetRole);
		return toGefCommand(new SetValueCommand(setGGRequest));
	}

	/**
	 * Start check for a usage: the source must be a named element with a package container that
	 * the rules accept.
	 */
	public Command getCreateNamedElementLinkCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		org.eclipse.uml2.uml.Package container = null;
		NamedElement content = (NamedElement) source;

		container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(content, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateUsage((org.eclipse.uml2.uml.Package) container, (NamedElement) content, (NamedElement) null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {
		};
	}

	/**
	 * Completes a usage between two named elements, rechecking the container and rules with the
	 * real target.
	 */
	public Command getCreateLinkedNamedElementCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof NamedElement && target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		org.eclipse.uml2.uml.Package container = null;
		NamedElement content = (NamedElement) source;
		NamedElement link = (NamedElement) target;

		container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(content, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateUsage((org.eclipse.uml2.uml.Package) container, (NamedElement) content, (NamedElement) link)) {
			return UnexecutableCommand.INSTANCE;
		}

		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}

		return toGefCommand(new CreateGeneralizationLinkCommand(request, container, content, link));
	}

	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest request) {
		// The reorient command is chosen by the visual id of the edge being moved, each id mapping
		// to its own command class; for example an edge with id 4005 is handled by
		// ReorientDependencyCommand2, and ids not listed go to the base policy.
		switch (getVisualId((IEditCommandRequest) request)) {
		case 4005:
			return toGefCommand(new ReorientDependencyCommand2(request));
		case 4011:
			return toGefCommand(new ReorientConstraintCommand(request));
		case 4013:
			return toGefCommand(new ReorientConnectorCommand(request));
		case 4010:
			return toGefCommand(new RealizationReorientCommand(request));
		case 4001:
			return toGefCommand(new ReorientAssociationEndCommand(request));
		case 4003:
			return toGefCommand(new ReorientDependencyCommand3(request));
		case 4008:
			return toGefCommand(new ReorientConstraintCommand2(request));
		case 4002:
			return toGefCommand(new ReorientDependencyCommand(request));
		default:
			return super.getReorientRelationshipCommand(request);
		}
	}

	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest request) {
		// These ids are the same ones whose creation sets a reference feature (constrained
		// element, supplier, client, general) instead of making a new element, so they reorient
		// through the reference-relationship request.
		switch (getVisualId((IEditCommandRequest) request)) {
		case 4004:
			return toGefCommand(new ReorientReferenceSourceCommand(request));
		case 4006:
			return toGefCommand(new ReorientReferenceTargetCommand(request));
		case 4007:
			return toGefCommand(new ReorientClientCommand(request));
		case 4012:
			return toGefCommand(new ReorientReferenceAssociationCommand(request));
		default:
			return super.getReorientReferenceRelationshipCommand(request);
		}
	}

}
