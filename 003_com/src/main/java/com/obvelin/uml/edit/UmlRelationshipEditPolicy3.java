/*
 * Builds GMF commands for edit requests on UML elements. It destroys an element together with its
 * attached connections, creates the link kinds listed in UmlElementTypes, and reorients links by
 * visual ID. getCreateRelationshipCommand dispatches on the element type and on whether the
 * request has a target yet. Each create method checks the source and target types, may look up the
 * owning Package with findContainer, and consults RelationshipRules before building a command. A
 * failed check returns UnexecutableCommand.INSTANCE; commands that change the model pass through
 * wrapCommand.
 */
package com.obvelin.uml.edit;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;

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
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

public class UmlRelationshipEditPolicy3 extends AbstractEditHelper {

	@Override
	public Command getDestroyElementCommand(DestroyElementRequest request) {
		// Under GEF rules, the compound can execute only if every command added to it can, so one
		// connection that cannot be destroyed blocks the whole deletion.
		CompoundCommand cc = new CompoundCommand();
		// destroy every connection attached to this view before the element itself
		Collection connections = new LinkedHashSet();
		View view = (View) getHost().getModel();
		// Source and target edges are gathered into one set, so an edge that starts and ends on
		// this view appears once.
		connections.addAll(view.getSourceEdges());
		connections.addAll(view.getTargetEdges());
		for (Iterator it = connections.iterator(); it.hasNext();) {
			Edge connection = (Edge) it.next();
			// The edge's edit part comes from the viewer's registry. An edge with no registered
			// edit part is skipped, so its removal is not part of this command.
			EditPart connectionEP = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(connection);
			if (connectionEP == null) {
				continue;
			}
			// Each connection gets a fresh DestroyElementRequest in the host's editing domain with
			// the same confirmation flag as the incoming request. The request is wrapped so the
			// edit part can route it as a GEF request. The cast requires the host to be a
			// TextAwareLabelEditPart.
			cc.add(connectionEP
					.getCommand(new EditCommandRequestWrapper(
							new DestroyElementRequest(
									((TextAwareLabelEditPart) getHost())
											.getEditingDomain(), request
											.isConfirmationRequired()),
							Collections.EMPTY_MAP)));
		}
		// The element's own destroy command is added last, so it follows every connection command
		// in the compound's execution order.
		cc.add(wrapCommand(new DestroyElementCommand(request)));
		return cc;
	}

	@Override
	public Command getCreateRelationshipCommand(
			CreateRelationshipRequest request) {
		// Element types are compared by identity. A null target means the link has only its source
		// so far. In that case the ownership, dependency and usage links return a source-side
		// check, while constrained, supplier and client links return null. Once the target is
		// known, the matching with-target method builds the real command.
		if (UmlElementTypes.ELEMENT_LINK == request.getElementType()) {
			return request.getTarget() == null ? createOwnedElementCommand(request)
					: createOwnedElementWithTargetCommand(request);
		}
		if (UmlElementTypes.CONSTRAINED_ELEMENT_LINK == request.getElementType()) {
			return request.getTarget() == null ? null
					: createConstrainedElementCommand(request);
		}
		if (UmlElementTypes.SUPPLIER_LINK == request.getElementType()) {
			return request.getTarget() == null ? null : createSupplierCommand(request);
		}
		if (UmlElementTypes.CLIENT_LINK == request.getElementType()) {
			return request.getTarget() == null ? null : createClientCommand(request);
		}
		if (UmlElementTypes.DEPENDENCY_LINK == request.getElementType()) {
			return request.getTarget() == null ? createOwnedDependencyCommand(request)
					: createOwnedDependencyWithTargetCommand(request);
		}
		if (UmlElementTypes.USAGE_LINK == request.getElementType()) {
			return request.getTarget() == null ? createOwnedUsageCommand(request)
					: createOwnedUsageWithTargetCommand(request);
		}
		// Any element type not matched above is handled by the superclass.
		return super.getCreateRelationshipCommand(request);
	}

	public Command createOwnedElementCommand(CreateRelationshipRequest request) {
		EObject sourceEObject = request.getSource();
		// Only the source can be checked at this stage. The rule below gets null as the owned
		// element because the target is not chosen yet.
		if (!(sourceEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owner = ((NamedElement) sourceEObject);
		// The package that will hold the new element is found from the source. If findContainer
		// yields null, the link cannot be created.
		org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) findContainer(
				owner, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (owningPackage == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canOwnElement(owningPackage, owner, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {

		};
	}

	public Command createOwnedElementWithTargetCommand(CreateRelationshipRequest request) {
		EObject sourceEObject = request.getSource();
		EObject targetEObject = request.getTarget();
		if (!(sourceEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(targetEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owner = ((NamedElement) sourceEObject);
		NamedElement ownedElement = ((NamedElement) targetEObject);
		org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) findContainer(
				owner, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (owningPackage == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canOwnElement(owningPackage, owner, ownedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		// The containment feature defaults to Package.packagedElement only when the request has
		// none, so a feature set by the caller is kept.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		// The command receives the same package, source and target that the rule approved.
		return wrapCommand(new CreatePackagedElementCommand(request, owningPackage,
				owner, ownedElement));
	}

	public Command createConstrainedElementCommand(CreateRelationshipRequest request) {
		EObject sourceEObject = request.getSource();
		EObject targetEObject = request.getTarget();
		// A constrained-element link must start at a Constraint and may end at any Element, not
		// only a NamedElement.
		if (!(sourceEObject instanceof Constraint)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(targetEObject instanceof Element)) {
			return UnexecutableCommand.INSTANCE;
		}
		Constraint owner = ((Constraint) sourceEObject);
		Element elementToBeConstrained = ((Element) targetEObject);
		if (!RelationshipRules.canConstrainElement(owner, elementToBeConstrained)) {
			return UnexecutableCommand.INSTANCE;
		}
		// No new element is created. The target is written into the source constraint's
		// constrainedElement feature through a SetRequest.
		SetRequest setFeatureRequest = new SetRequest(sourceEObject,
				UMLPackage.eINSTANCE.getConstraint_ConstrainedElement(),
				elementToBeConstrained);
		return wrapCommand(new SetValueCommand(setFeatureRequest));
	}

	public Command createSupplierCommand(CreateRelationshipRequest request) {
		EObject sourceEObject = request.getSource();
		EObject targetEObject = request.getTarget();
		// Supplier links start at a Dependency. The target NamedElement becomes the dependency's
		// supplier once canRelate approves the pair.
		if (!(sourceEObject instanceof Dependency)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(targetEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency owner = ((Dependency) sourceEObject);
		NamedElement supplier = ((NamedElement) targetEObject);
		if (!RelationshipRules.canRelate(owner, supplier)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setFeatureRequest = new SetRequest(sourceEObject,
				UMLPackage.eINSTANCE.getDependency_Supplier(), supplier);
		return wrapCommand(new SetValueCommand(setFeatureRequest));
	}

	public Command createClientCommand(CreateRelationshipRequest request) {
		EObject sourceEObject = request.getSource();
		EObject targetEObject = request.getTarget();
		if (!(sourceEObject instanceof Dependency)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(targetEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency owner = ((Dependency) sourceEObject);
		NamedElement client = ((NamedElement) targetEObject);
		// Client links use canRelateAsClient, and the target is written into the dependency's
		// client feature.
		if (!RelationshipRules.canRelateAsClient(owner, client)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest setFeatureRequest = new SetRequest(sourceEObject,
				UMLPackage.eINSTANCE.getDependency_Client(), client);
		return wrapCommand(new SetValueCommand(setFeatureRequest));
	}

	public Command createOwnedDependencyCommand(CreateRelationshipRequest request) {
		EObject sourceEObject = request.getSource();
		if (!(sourceEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owner = ((NamedElement) sourceEObject);
		org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) findContainer(
				owner, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (owningPackage == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// Same flow as createOwnedElementCommand, except that canOwnDependency decides, with null
		// standing for the not-yet-chosen target.
		if (!RelationshipRules.canOwnDependency(owningPackage, owner, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {

		};
	}

	public Command createOwnedDependencyWithTargetCommand(
			CreateRelationshipRequest request) {
		EObject sourceEObject = request.getSource();
		EObject targetEObject = request.getTarget();
		if (!(sourceEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(targetEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owner = ((NamedElement) sourceEObject);
		NamedElement ownedElement = ((NamedElement) targetEObject);
		org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) findContainer(
				owner, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (owningPackage == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// Here canOwnDependency judges the concrete target. The containment default that follows
		// uses the same rule as for owned elements.
		if (!RelationshipRules.canOwnDependency(owningPackage, owner, ownedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		// CreatePackagedDependencyCommand is given the approved package, source and target.
		return wrapCommand(new CreatePackagedDependencyCommand(request, owningPackage,
				owner, ownedElement));
	}

	public Command createOwnedUsageCommand(CreateRelationshipRequest request) {
		EObject sourceEObject = request.getSource();
		if (!(sourceEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owner = ((NamedElement) sourceEObject);
		org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) findContainer(
				owner, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (owningPackage == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// The rule is canOwnUsage, asked with no target yet.
		if (!RelationshipRules.canOwnUsage(owningPackage, owner, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {

		};
	}

	public Command createOwnedUsageWithTargetCommand(CreateRelationshipRequest request) {
		EObject sourceEObject = request.getSource();
		EObject targetEObject = request.getTarget();
		if (!(sourceEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!(targetEObject instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement owner = ((NamedElement) sourceEObject);
		NamedElement ownedElement = ((NamedElement) targetEObject);
		org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) findContainer(
				owner, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (owningPackage == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// With both ends known, canOwnUsage judges the source and target together.
		if (!RelationshipRules.canOwnUsage(owningPackage, owner, ownedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		// The command built for this case is CreateGeneralizationLinkCommand, given the package,
		// source and target.
		return wrapCommand(new CreateGeneralizationLinkCommand(request, owningPackage,
				owner, ownedElement));
	}

	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest request) {
		// The visual ID is read from the request. IDs 4002, 4010 and 4013 each map to a dedicated
		// reorient command, and any other ID falls through to the superclass.
		switch (getVisualId((IEditCommandRequest) request)) {
		case 4002:
			return wrapCommand(new ReorientAssociationCommand(request));
		case 4010:
			return wrapCommand(new ReorientDependencyCommand2(request));
		case 4013:
			return wrapCommand(new ReorientGeneralizationCommand(request));
		}
		return super.getReorientRelationshipCommand(request);
	}

	@Override
	public Command getReorientReferenceRelationshipCommand(
			ReorientReferenceRelationshipRequest request) {
		// Reference-based links follow the same pattern: IDs 4004, 4006 and 4007 have their own
		// commands, and all others go to the superclass.
		switch (getVisualId((IEditCommandRequest) request)) {
		case 4004:
			return wrapCommand(new ReorientConstraintCommand2(request));
		case 4006:
			return wrapCommand(new ReorientReferenceTargetCommand(request));
		case 4007:
			return wrapCommand(new ReorientClientCommand(request));
		}
		return super.getReorientReferenceRelationshipCommand(request);
	}

}
