/*
 * Builds GMF commands for destroy, relationship-creation and reorient requests on UML elements.
 * Destruction returns only the element's own destroy command. getCreateRelationshipCommand maps
 * each listed link type to a pair of create methods: one used while the request has no target, the
 * other once it has one. Each create method checks the source and target types, may find the
 * owning Package with findContainer, and consults RelationshipRules before building a command. A
 * failed check returns UnexecutableCommand.INSTANCE. Reorienting dispatches on the visual ID
 * carried by the request.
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
import org.eclipse.uml2.uml.UMLPackage;

public class UmlSimpleRelationshipEditPolicy extends AbstractEditHelper {

	@Override
	public Command getDestroyElementCommand(DestroyElementRequest req) {
		// Attached connections are not collected here; the request becomes a single
		// DestroyElementCommand, wrapped for the editing domain.
		return wrapCommand(new DestroyElementCommand(req));
	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Types are compared by identity, and a null target means only the source is known so far.
		// For constrained-element links that case yields null; every other listed type has a
		// method for each case.
		if (UmlElementTypes.ELEMENT_LINK == req.getElementType()) {
			return req.getTarget() == null ? createOwnedElementCommand(req) : createOwnedElementWithTargetCommand(req);
		}
		if (UmlElementTypes.CONSTRAINED_ELEMENT_LINK == req.getElementType()) {
			return req.getTarget() == null ? null : createConstrainedElementCommand(req);
		}
		if (UmlElementTypes.SUPPLIER_LINK == req.getElementType()) {
			// SUPPLIER_LINK uses createSupplierCommand without a target and createClientCommand
			// with one. CLIENT_LINK uses the owned-dependency pair, DEPENDENCY_LINK the
			// owned-usage pair, and USAGE_LINK the owned-feature pair.
			return req.getTarget() == null ? createSupplierCommand(req) : createClientCommand(req);
		}
		if (UmlElementTypes.CLIENT_LINK == req.getElementType()) {
			return req.getTarget() == null ? createOwnedDependencyCommand(req) : createOwnedDependencyWithTargetCommand(req);
		}
		if (UmlElementTypes.DEPENDENCY_LINK == req.getElementType()) {
			return req.getTarget() == null ? createOwnedUsageCommand(req) : createOwnedUsageWithTargetCommand(req);
		}
		if (UmlElementTypes.USAGE_LINK == req.getElementType()) {
			return req.getTarget() == null ? createOwnedFeatureCommand(req) : createOwnedFeatureWithTargetCommand(req);
		}
		// Unlisted element types are handled by the superclass.
		return super.getCreateRelationshipCommand(req);
	}

	public Command createOwnedElementCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owningNamespace = ((NamedElement) source);
		// The package is found from the source. If findContainer yields null, the link is refused.
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findContainer(owningNamespace, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// Null stands for the target that is not yet chosen, so the rule judges the source alone.
		if (!RelationshipRules.canOwnElement(container, owningNamespace, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {

		};
	}

	public Command createOwnedElementWithTargetCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owningNamespace = ((NamedElement) source);
		NamedElement packagedElement = ((NamedElement) target);
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findContainer(owningNamespace, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canOwnElement(container, owningNamespace, packagedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Package.packagedElement is filled in only when the request has no containment feature,
		// so one set by the caller survives.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		// The command receives the package, source and target approved above.
		return wrapCommand(new CreatePackagedElementCommand(req, container, owningNamespace, packagedElement));
	}

	public Command createConstrainedElementCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof Constraint)) {
			return UnexecutableCommand.INSTANCE;
		}
		// A constrained element may be any Element, so the target check is looser than the
		// NamedElement checks elsewhere.
		if (!(target instanceof Element)) {
			return UnexecutableCommand.INSTANCE;
		}
		Constraint specification = ((Constraint) source);
		Element element = ((Element) target);
		if (!RelationshipRules.canConstrainElement(specification, element)) {
			return UnexecutableCommand.INSTANCE;
		}
		// No element is created. The target is written into the source constraint's
		// constrainedElement feature.
		SetRequest setReq = new SetRequest(source, UMLPackage.eINSTANCE.getConstraint_ConstrainedElement(), element);
		return wrapCommand(new SetValueCommand(setReq));
	}

	public Command createSupplierCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof Dependency)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency client = ((Dependency) source);
		// No target is read, so canRelate is asked about the dependency with a null supplier.
		NamedElement supplier = null;
		if (!RelationshipRules.canRelate(client, supplier)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {

		};
	}

	public Command createClientCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof Dependency)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency supplier = ((Dependency) source);
		NamedElement client = ((NamedElement) target);
		// The source Dependency and the target are checked with canRelate. The target is then
		// written into the dependency's supplier feature.
		if (!RelationshipRules.canRelate(supplier, client)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setReq = new SetRequest(source, UMLPackage.eINSTANCE.getDependency_Supplier(), client);
		return wrapCommand(new SetValueCommand(setReq));
	}

	public Command createOwnedDependencyCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof Dependency)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency supplier = ((Dependency) source);
		// No target is read; canRelateAsClient sees the dependency with a null client.
		NamedElement client = null;
		if (!RelationshipRules.canRelateAsClient(supplier, client)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {

		};
	}

	public Command createOwnedDependencyWithTargetCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof Dependency)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency supplier = ((Dependency) source);
		NamedElement client = ((NamedElement) target);
		// With a target, canRelateAsClient approves the pair, and the target goes into the
		// dependency's client feature.
		if (!RelationshipRules.canRelateAsClient(supplier, client)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setReq = new SetRequest(source, UMLPackage.eINSTANCE.getDependency_Client(), client);
		return wrapCommand(new SetValueCommand(setReq));
	}

	public Command createOwnedUsageCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owningNamespace = ((NamedElement) source);
		// The source only needs to be a NamedElement. Its package is looked up, and
		// canOwnDependency is asked with no target yet.
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findContainer(owningNamespace, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canOwnDependency(container, owningNamespace, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {

		};
	}

	public Command createOwnedUsageWithTargetCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owningNamespace = ((NamedElement) source);
		NamedElement packagedElement = ((NamedElement) target);
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findContainer(owningNamespace, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// canOwnDependency now sees the concrete target before the containment feature defaults to
		// packagedElement.
		if (!RelationshipRules.canOwnDependency(container, owningNamespace, packagedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		// CreatePackagedDependencyCommand gets the approved package, source and target.
		return wrapCommand(new CreatePackagedDependencyCommand(req, container, owningNamespace, packagedElement));
	}

	public Command createOwnedFeatureCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owner = ((NamedElement) source);
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findContainer(owner, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// The rule here is canOwnUsage, asked with a null target.
		if (!RelationshipRules.canOwnUsage(container, owner, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {

		};
	}

	public Command createOwnedFeatureWithTargetCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		// The source is treated as the subtype and the target as the supertype, and the package is
		// looked up from the subtype.
		NamedElement subtype = ((NamedElement) source);
		NamedElement supertype = ((NamedElement) target);
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findContainer(subtype, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// canOwnUsage judges the pair before the containment feature is defaulted.
		if (!RelationshipRules.canOwnUsage(container, subtype, supertype)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		// CreateGeneralizationLinkCommand receives the package, subtype and supertype.
		return wrapCommand(new CreateGeneralizationLinkCommand(req, container, subtype, supertype));
	}

	/**
	 * Returns command to reorient EClass based link. New link target or source
	 * should be the domain model element associated with this node.
	 */
	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// IDs 4002, 4010 and 4013 have dedicated commands; any other ID is left to the superclass.
		switch (getVisualId((IEditCommandRequest) req)) {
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
	 * Returns command to reorient EReference based link. New link target or
	 * source should be the domain model element associated with this node.
	 */
	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
		// IDs 4004, 4006 and 4007 have their own commands; other IDs go to the superclass.
		switch (getVisualId((IEditCommandRequest) req)) {
		case 4004:
			return wrapCommand(new ReorientConstraintCommand2(req));
		case 4006:
			return wrapCommand(new ReorientReferenceTargetCommand(req));
		case 4007:
			return wrapCommand(new ReorientClientCommand(req));
		}
		return super.getReorientReferenceRelationshipCommand(req);
	}

}
