/*
 * Builds GEF commands for edits on UML elements shown as diagram nodes. It covers three kinds of
 * edit: destroying an element together with the edges attached to its view, creating dependency,
 * realization, usage, supplier, client and constraint links, and reorienting existing links. Each
 * create path follows the same steps. It casts the request's source and target, looks up the
 * enclosing Package with getContainerOf, and asks RelationshipRules whether the link is allowed.
 * Any failed step returns UnexecutableCommand.INSTANCE. Requests still lacking a target get a bare
 * Command or null. Complete requests get a creation command or a SetValueCommand wrapped by
 * toCommand.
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
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLPackage;

public class UmlEditHelper extends AbstractEditHelper {

	@Override
	public Command getDestroyCommand(DestroyElementRequest req) {
		// Edge commands are added first and the element's own DestroyElementCommand last. The
		// compound therefore runs every edge removal before the element itself is destroyed.
		CompoundCommand cc = new CompoundCommand();
		// every edge attached to the host view is destroyed along with the element
		Collection destroyed = new LinkedHashSet();
		View view = (View) getHost().getModel();
		// The LinkedHashSet keeps insertion order and drops duplicates. A self-link appears in
		// both the source and target edge lists of this view, but it yields one entry, so only one
		// destroy command is built for it.
		destroyed.addAll(view.getSourceEdges());
		destroyed.addAll(view.getTargetEdges());
		for (Iterator i = destroyed.iterator(); i.hasNext();) {
			Edge nextEdge = (Edge) i.next();
			// Each edge is destroyed through its own edit part from the viewer's registry, so that
			// part's edit policies build the command. Edges without a registered edit part are
			// skipped.
			EditPart editPart = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(nextEdge);
			if (editPart == null) {
				continue;
			}
			// Each nested DestroyElementRequest uses the host's editing domain, copies the outer
			// request's confirmation flag and passes an empty parameter map. The edge's own edit
			// part decides which command answers it.
			cc.add(editPart
					.getCommand(new EditCommandRequestWrapper(
							new DestroyElementRequest(
									((TextLabelEditPart) getHost())
											.getEditingDomain(), req
											.isConfirmationRequired()),
							Collections.EMPTY_MAP)));
		}
		cc.add(this.toCommand(new DestroyElementCommand(req)));
		return cc;
	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// A null target means only the source has been picked so far. In that case DEPENDENCY,
		// REALIZATION and USAGE still validate the source, while constraint, supplier and client
		// links return null. Element types not listed here fall through to the superclass.
		if (UmlElementTypes.DEPENDENCY == req.getElementType()) {
			return (req.getTarget() == null) ? getCreateOwnedElementCommand(req)
					: getCreatePackagedElementCommand(req);
		}
		if (UmlElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT == req.getElementType()) {
			return (req.getTarget() == null) ? null
					: getConstraintLinkCommand(req);
		}
		if (UmlElementTypes.DEPENDENCY_SUPPLIER == req.getElementType()) {
			return (req.getTarget() == null) ? null
					: getDependencySupplierCommand(req);
		}
		if (UmlElementTypes.DEPENDENCY_CLIENT == req.getElementType()) {
			return (req.getTarget() == null) ? null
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

		// Returns a bare GEF Command, whose inherited defaults report it executable and do
		// nothing. The source-only step is accepted without touching the model.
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
		// The container is looked up from the source element, not from the target. If no Package
		// is found, the dependency is refused.
		Package container = (Package) getContainerOf(sourceElement,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateDependency(container,
				sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}

		// A containment feature already set on the request is kept. Only a missing one defaults to
		// the Package packagedElement feature.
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
		// A constraint link creates no new element. It sets the constraint's constrainedElement
		// feature to the target element.
		SetRequest setSetRequest = new SetRequest(source, UMLPackage.eINSTANCE
				.getConstraint_ConstrainedElement(), constraintReference);

		return this.toCommand(new SetValueCommand(setSetRequest));
	}

	// ////// Dependency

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
		// A supplier link is likewise a SetValueCommand, here on the Dependency's supplier
		// feature, with the target as its value.
		SetRequest setSetRequest = new SetRequest(source, UMLPackage.eINSTANCE
				.getDependency_Supplier(), reference);

		return this.toCommand(new SetValueCommand(setSetRequest));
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
		// A client link sets the Dependency's client feature to the target. It is checked
		// beforehand by RelationshipRules.canSetClient.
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
		// The realization check passes null as the target, so RelationshipRules decides from the
		// container and the source alone.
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

		// A realization with a target is built by CreatePackagedDependencyCommand, with the
		// container and both ends already checked.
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
		// For a usage link with no target, the same null-target check is made through
		// canCreateUsage.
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

		// A usage link with a target is built by CreateGeneralizationLinkCommand, after the
		// containment feature default has been applied.
		return this.toCommand(new CreateGeneralizationLinkCommand(req,
				container, sourceElement, targetElement));
	}

	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// The visual id read from the request picks the command. Each of the three listed ids has
		// its own reorient command, and any other id goes to the superclass.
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
		// Reference-link reorients are dispatched the same way. Id 4007 goes to
		// ReorientClientCommand, which moves Dependency clients. Unlisted ids go to the
		// superclass.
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
