/*
 * Builds the GEF commands a class-diagram edit helper returns for creating, reorienting and
 * destroying relationships. getCreateRelationshipCommand picks a creation path from the request's
 * element type and from whether a target is set yet. Each path checks the end types, looks up an
 * owning Package where needed, asks RelationshipRules for permission and returns
 * UnexecutableCommand.INSTANCE when a check fails. Dependency, realization and usage types get a
 * command that builds the link, while constraint and dependency end links are recorded by setting
 * a feature on the source. Reorient requests are dispatched on visual ID, and a destroy request
 * also queues destroy requests for the edges attached to the host view.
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

public class ConnectionEditHelper extends BaseEditHelper {

	/**
	 * Destroys the element together with all edges attached to its view.
	 */
	@Override
	public Command getDestroyCommand(DestroyElementRequest req) {
		// Edge commands are added before the element's own destroy command, and a CompoundCommand
		// runs its children in the order added, so the attached links are removed before the
		// element they connect to.
		CompoundCommand compoundCommand = new CompoundCommand();
		// Gathers both source and target edges of the host view, so every edge touching it is
		// destroyed along with the element. The set keeps a self-loop edge once.
		Collection deleteEdges = new LinkedHashSet();
		View view = (View) getHost().getModel();
		deleteEdges.addAll(view.getSourceEdges());
		deleteEdges.addAll(view.getTargetEdges());
		for (Object object : deleteEdges) {
			// An edge with no edit part in the viewer's registry is skipped and gets no destroy
			// command here.
			EditPart editPart = (EditPart) getHost().getViewer().getEditPartRegistry().get(object);
			if (editPart == null) {
				continue;
			}
			// Each edge gets a fresh DestroyElementRequest on the host's editing domain, carrying
			// over the confirmation flag of req; the host must be a DiagramEditingHost or the cast
			// fails. A null command from the edge's edit part is ignored by CompoundCommand.add.
			compoundCommand.add(editPart.getCommand(new EditCommandRequestWrapper(new DestroyElementRequest(((DiagramEditingHost) getHost()).getEditingDomain(), req
					.isConfirmationRequired()), Collections.EMPTY_MAP)));
		}

		compoundCommand.add(getGEFWrapper(new DestroyElementCommand(req)));
		return compoundCommand;
	}

	/**
	 * Element types are compared by identity. For types 4002, 4010 and 4013 a null target selects
	 * the source-only check and a set target selects the command that creates the link; types
	 * 4004, 4006 and 4007 return null while the target is missing. Any other type is left to the
	 * base helper.
	 */
	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (ClassDiagramElementTypes.DEPENDENCY_4002 == req.getElementType()) {
			return req.getTarget() == null ? getCreatePackagedElementCommand(req) : getCreatePackageContainmentCommand(req);
		}
		if (ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004 == req.getElementType()) {
			return req.getTarget() == null ? null : getCreateConstraintLinkCommand(req);
		}
		if (ClassDiagramElementTypes.DEPENDENCY_SUPPLIER_4006 == req.getElementType()) {
			return req.getTarget() == null ? null : getCreateDependencySupplierCommand(req);
		}
		if (ClassDiagramElementTypes.DEPENDENCY_CLIENT_4007 == req.getElementType()) {
			return req.getTarget() == null ? null : getCreateDependencyClientCommand(req);
		}
		if (ClassDiagramElementTypes.REALIZATION_4010 == req.getElementType()) {
			return req.getTarget() == null ? getCreateUsageCommand(req) : getCreateUsageContainmentCommand(req);
		}
		if (ClassDiagramElementTypes.USAGE_4013 == req.getElementType()) {
			return req.getTarget() == null ? getCreateGeneralizationCommand(req) : getCreateGeneralizationContainmentCommand(req);
		}
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * Only validates the source side; the link itself is created once a
	 * target is known.
	 */
	public Command getCreatePackagedElementCommand(CreateRelationshipRequest req) {
		// instanceof is false for null, so a missing source also yields
		// UnexecutableCommand.INSTANCE.
		EObject one = req.getSource();
		if (!(one instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;

		// getRelationshipContainer is asked for a Package starting from the source; if none is
		// found the request is refused.
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(source, UMLPackage.eINSTANCE
				.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// Passing null as the target lets RelationshipRules judge the source alone.
		if (!RelationshipRules.canCreateDependency(container, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// The base GEF Command can execute and does nothing, so this empty subclass only signals
		// that the source is acceptable.
		return new Command() {
		};
	}

	/**
	 * Full creation path for type 4002: both ends must be NamedElements, the source must have a
	 * Package container, and canCreateDependency must accept the pair. The container, source and
	 * target are then passed to CreatePackagedElementCommand.
	 */
	public Command getCreatePackageContainmentCommand(CreateRelationshipRequest req) {
		EObject one = req.getSource();
		EObject two = req.getTarget();
		if (!(one instanceof NamedElement && two instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;
		NamedElement target = (NamedElement) two;

		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(source, UMLPackage.eINSTANCE
				.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateDependency(container, source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		// A containment feature already set on the request is kept; otherwise Package's
		// packagedElement is filled in.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		return getGEFWrapper(new CreatePackagedElementCommand(req, container, source, target));
	}

	/**
	 * Adds the target to the constraint's constrainedElement feature through a SetValueCommand, so
	 * no new model element is built. The source must be a Constraint, the target may be any
	 * Element, and canCreateConstrainedElement is the last check.
	 */
	public Command getCreateConstraintLinkCommand(CreateRelationshipRequest req) {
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
		SetRequest createReq = new SetRequest(one, UMLPackage.eINSTANCE.getConstraint_ConstrainedElement(), target);
		return getGEFWrapper(new SetValueCommand(createReq));
	}

	/**
	 * Same shape as the constraint link, except that the source must be a Dependency and the
	 * NamedElement target is set on its supplier feature after canCreateSupplier approves.
	 */
	public Command getCreateDependencySupplierCommand(CreateRelationshipRequest req) {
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
		SetRequest createReq = new SetRequest(one, UMLPackage.eINSTANCE.getDependency_Supplier(), target);
		return getGEFWrapper(new SetValueCommand(createReq));
	}

	/**
	 * Mirror of the supplier path: it writes the target to the dependency's client feature, gated
	 * by canCreateClient.
	 */
	public Command getCreateDependencyClientCommand(CreateRelationshipRequest req) {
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
		SetRequest createReq = new SetRequest(one, UMLPackage.eINSTANCE.getDependency_Client(), target);
		return getGEFWrapper(new SetValueCommand(createReq));
	}

	/**
	 * Only validates the source side; the link itself is created once a
	 * target is known.
	 */
	public Command getCreateUsageCommand(CreateRelationshipRequest req) {
		// Source-only path for type 4010; it differs from getCreatePackagedElementCommand only in
		// consulting canCreateRealization.
		EObject one = req.getSource();
		if (!(one instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;

		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(source, UMLPackage.eINSTANCE
				.getPackage(), req.getElementType());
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
	 * Full path for type 4010: the checks match getCreatePackageContainmentCommand except that
	 * canCreateRealization is used, and the result wraps CreateLinkCommand.
	 */
	public Command getCreateUsageContainmentCommand(CreateRelationshipRequest req) {
		EObject one = req.getSource();
		EObject two = req.getTarget();
		if (!(one instanceof NamedElement && two instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;
		NamedElement target = (NamedElement) two;

		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(source, UMLPackage.eINSTANCE
				.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateRealization(container, source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		return getGEFWrapper(new CreateLinkCommand(req, container, source, target));
	}

	/**
	 * Only validates the source side; the link itself is created once a
	 * target is known.
	 */
	public Command getCreateGeneralizationCommand(CreateRelationshipRequest req) {
		// Source-only path for type 4013, gated by canCreateUsage with a null target.
		EObject one = req.getSource();
		if (!(one instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;

		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(source, UMLPackage.eINSTANCE
				.getPackage(), req.getElementType());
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
	 * Full path for type 4013, gated by canCreateUsage on both ends and ending in
	 * CreateGeneralizationLinkCommand.
	 */
	public Command getCreateGeneralizationContainmentCommand(CreateRelationshipRequest req) {
		EObject one = req.getSource();
		EObject two = req.getTarget();
		if (!(one instanceof NamedElement && two instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) one;
		NamedElement target = (NamedElement) two;

		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) getRelationshipContainer(source, UMLPackage.eINSTANCE
				.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateUsage(container, source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		return getGEFWrapper(new CreateGeneralizationLinkCommand(req, container, source, target));
	}

	/**
	 * Dispatches on getVisualID for the request. The cases use the same numbers as the
	 * element-type constants handled at creation, and any other ID goes to the base helper.
	 */
	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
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
	 * Reference links 4004, 4006 and 4007 are reoriented by their own commands; other IDs go to
	 * the base helper.
	 */
	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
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
