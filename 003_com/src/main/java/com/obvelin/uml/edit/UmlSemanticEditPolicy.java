/*
 * Turns GMF edit requests on a class-diagram element into GEF commands: creating template
 * signatures, destroying the host together with its connected edges, creating each relationship
 * type, and reorienting existing connections. Relationship creation is dispatched by element type
 * and by whether the request already has a target. Each branch checks the source and target types,
 * consults RelationshipRules, fills in a default containment feature when none is set, and passes
 * a creation or SetValue command to getCommand. Any failed check yields
 * UnexecutableCommand.INSTANCE, and unhandled types fall through to the superclass.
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
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.GeneralizationSet;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

public class UmlSemanticEditPolicy extends BaseItemSemanticEditPolicy {

	@Override
	public Command getCreateElementCommand(CreateElementRequest request) {
		IElementType t = request.getElementType();
		// Template signatures are the only element type handled here, and every other type goes to
		// the superclass unchanged.
		if (ClassDiagramElementTypes.TEMPLATE_SIGNATURE == t) {
			// A containment feature already set on the request is kept, and only a missing one
			// defaults to the owned template signature of the templateable container.
			if (request.getContainmentFeature() == null) {
				request
						.setContainmentFeature(UMLPackage.eINSTANCE
								.getTemplateableElement_OwnedTemplateSignature());
			}
			return getCommand(new CreateTemplateSignatureCommand(request));
		}
		return super.getCreateElementCommand(request);
	}

	@Override
	public Command getDestroyElementCommand(DestroyElementRequest request) {
		// Commands in a CompoundCommand run in insertion order, so every connected edge is
		// destroyed before the host element itself.
		CompoundCommand cmd = new CompoundCommand();
		// Outgoing and incoming edges are gathered into one set so a single loop handles both and
		// a self-loop edge is visited once.
		Collection<Edge> targets2Destroy = new LinkedHashSet<Edge>();

		View hostView = (View) getHost().getModel();
		targets2Destroy.addAll(hostView.getSourceEdges());
		targets2Destroy.addAll(hostView.getTargetEdges());

		for (Edge edge : targets2Destroy) {
			// A connected edge without an edit part in the viewer's registry cannot produce its
			// own destroy command, so it is skipped.
			Object edit = getHost().getViewer().getEditPartRegistry().get(edge);
			if (edit == null) {
				continue;
			}
			EditPart ep = (EditPart) edit;
			// Each edge gets its own destroy request built from the host's editing domain and the
			// original request's confirmation flag, wrapped so the edge's edit part can answer it
			// as a GEF request. The host must implement EditingDomainProvider or this cast throws,
			// and the empty map adds no parameters.
			cmd.add(ep.getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(((EditingDomainProvider) getHost())
							.getEditingDomain(), request
							.isConfirmationRequired()),
					Collections.EMPTY_MAP)));
		}
		// Added last, after all edge commands. The anonymous subclass changes only which object
		// gets destroyed.
		cmd.add(getCommand(new DestroyElementCommand(request) {

			@Override
			public EObject getElementToDestroy() {
				View view = (View) getHost().getModel();
				// A host view carrying the "Shortcut" annotation is itself returned as the element
				// to destroy, so this command removes only that view and leaves the semantic
				// element in place. Views without the annotation destroy whatever the request
				// resolves.
				if (view.getEAnnotation("Shortcut") != null) {
					return view;
				}
				return super.getElementToDestroy();
			}
		}));

		return cmd;
	}

	@Override
	public Command getCreateRelationshipCommand(
			CreateRelationshipRequest request) {
		// Each relationship type is handled in two phases. A request whose target is still null
		// comes while only the source is chosen, and one with a target builds the real command.
		// Returning null offers no command for that phase: for example, ASSOCIATION_OWNED_END gets
		// a command only once a target is set, and GENERALIZATION_SET only while the target is
		// null.
		IElementType t = request.getElementType();
		if (ClassDiagramElementTypes.GENERALIZATION == t) {
			if (request.getTarget() == null) {
				return createClassifierNestedCommand(request);
			} else {
				return createGeneralizationCommand(request);
			}
		} else if (ClassDiagramElementTypes.PACKAGED_RELATIONSHIP == t) {
			if (request.getTarget() == null) {
				return createNamedPackagedCommand(request);
			} else {
				return createPackagedRelationshipCommand(request);
			}
		} else if (ClassDiagramElementTypes.ASSOCIATION_OWNED_END == t) {
			if (request.getTarget() == null) {
				return null;
			} else {
				return createAssociationEndCommand(request);
			}
		} else if (ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT == t) {
			if (request.getTarget() == null) {
				return null;
			} else {
				return createConstraintCommand(request);
			}
		} else if (ClassDiagramElementTypes.TYPE_RELATIONSHIP == t) {
			if (request.getTarget() == null) {
				return createTypeContainmentCommand(request);
			} else {
				return createTypeRelationshipCommand(request);
			}
		} else if (ClassDiagramElementTypes.DEPENDENCY_SUPPLIER == t) {
			if (request.getTarget() == null) {
				return null;
			} else {
				return createDependencySupplierCommand(request);
			}
		} else if (ClassDiagramElementTypes.DEPENDENCY_CLIENT == t) {
			if (request.getTarget() == null) {
				return null;
			} else {
				return createDependencyClientCommand(request);
			}
		} else if (ClassDiagramElementTypes.LINK == t) {
			if (request.getTarget() == null) {
				return createNamedElementPackageCommand(request);
			} else {
				return createPackagedElementRelationshipCommand(request);
			}
		} else if (ClassDiagramElementTypes.GENERALIZATION_SET == t) {
			if (request.getTarget() == null) {
				return createGeneralizationSetCommand(request);
			} else {
				return null;
			}
		} else if (ClassDiagramElementTypes.GENERALIZATION_GENERAL == t) {
			if (request.getTarget() == null) {
				return null;
			} else {
				return createGeneralizationTargetCommand(request);
			}
		} else if (ClassDiagramElementTypes.REALIZATION_LINK == t) {
			if (request.getTarget() == null) {
				return createNamedElementUsageCommand(request);
			} else {
				return createNamedRelationshipCommand(request);
			}
		}
		// Element types not matched above are left to the superclass.
		return super.getCreateRelationshipCommand(request);
	}

	public Command createClassifierNestedCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Casting null picks the Classifier overload, which asks whether the source may start a
		// generalization before any target exists.
		if (!RelationshipRules.canCreateGeneralization((Classifier) source, (Classifier) null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// An empty GEF Command is executable by default and its execute does nothing, so it only
		// marks the source as an acceptable start. The model changes once the target is known,
		// through createGeneralizationCommand.
		return new Command() {
		};
	}

	public Command createGeneralizationCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Classifier && target instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		Classifier s = (Classifier) source;
		Classifier t = (Classifier) target;
		if (!RelationshipRules.canCreateGeneralization(s, t)) {
			return UnexecutableCommand.INSTANCE;
		}
		// The Classifier's generalization feature is the default owner of the new relationship,
		// and a feature already on the request is kept.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getClassifier_Generalization());
		}
		return getCommand(new CreateGeneralizationCommand(request, s, t));
	}

	public Command createNamedPackagedCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement ns = (NamedElement) source;
		// The relationship needs a Package to own it, looked up from the source through
		// getContainer with the request's element type. If no Package is found, the result is an
		// unexecutable command.
		Package cont = (Package) getContainer(ns, UMLPackage.eINSTANCE
				.getPackage(), request.getElementType());
		if (cont == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// A null target asks only whether the source may begin a packaged relationship inside that
		// package.
		if (!RelationshipRules.canCreatePackagedRelationship(cont, ns, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	public Command createPackagedRelationshipCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof NamedElement && target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement s = (NamedElement) source;
		NamedElement t = (NamedElement) target;
		Package cont = (Package) getContainer(s, UMLPackage.eINSTANCE
				.getPackage(), request.getElementType());
		if (cont == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreatePackagedRelationship(cont, s, t)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Defaults containment to packagedElement, so the new element sits among the found
		// package's packaged elements, and cont is handed to the creation command with both ends.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return getCommand(new CreatePackagedElementCommand(request, cont, s, t));
	}

	public Command createAssociationEndCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		// Only an Association source with a Type target qualifies, and the rule check follows only
		// after both casts are safe.
		if (!(source instanceof Association && target instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}
		Association s = (Association) source;
		Type t = (Type) target;
		if (!RelationshipRules.canCreateAssociationEnd(s, t)) {
			return UnexecutableCommand.INSTANCE;
		}
		// A missing containment feature defaults to the association's ownedEnd.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getAssociation_OwnedEnd());
		}
		return getCommand(new CreateAssociationEndCommand(request, s, t));
	}

	public Command createConstraintCommand(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Constraint && target instanceof Element)) {
			return UnexecutableCommand.INSTANCE;
		}
		Constraint s = (Constraint) source;
		Element t = (Element) target;
		if (!RelationshipRules.canAddConstrainedElement(s, t)) {
			return UnexecutableCommand.INSTANCE;
		}
		// No new element is created: the edge is recorded by setting the constraint's
		// constrainedElement reference to the target through a SetValueCommand.
		SetRequest setRequest = new SetRequest(source,
				UMLPackage.eINSTANCE.getConstraint_ConstrainedElement(), t);
		return getCommand(new SetValueCommand(setRequest));
	}

	public Command createTypeContainmentCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}
		Type ns = (Type) source;
		Package cont = (Package) getContainer(ns, UMLPackage.eINSTANCE
				.getPackage(), request.getElementType());
		if (cont == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// Same start-phase check as the other null-target branches, here with the type
		// relationship rule and the package found for the source.
		if (!RelationshipRules.canCreateTypeRelationship(cont, ns, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	public Command createTypeRelationshipCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Type && target instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}
		Type s = (Type) source;
		Type t = (Type) target;
		Package cont = (Package) getContainer(s, UMLPackage.eINSTANCE
				.getPackage(), request.getElementType());
		if (cont == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateTypeRelationship(cont, s, t)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Containment defaults to the package's packagedElement, and the found package, source and
		// target go to the creation command.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return getCommand(new CreateTypeRelationshipCommand(request, cont, s, t));
	}

	public Command createDependencySupplierCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		// Supplier and client edges both start at a Dependency and end at a NamedElement. They
		// differ only in the rule consulted and the reference being set.
		if (!(source instanceof Dependency && target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency s = (Dependency) source;
		NamedElement t = (NamedElement) target;
		if (!RelationshipRules.canAddSupplier(s, t)) {
			return UnexecutableCommand.INSTANCE;
		}
		// As with constraints, this edits the Dependency's supplier reference instead of creating
		// an element.
		SetRequest setRequest = new SetRequest(source,
				UMLPackage.eINSTANCE.getDependency_Supplier(), t);
		return getCommand(new SetValueCommand(setRequest));
	}

	public Command createDependencyClientCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof Dependency && target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency s = (Dependency) source;
		NamedElement t = (NamedElement) target;
		if (!RelationshipRules.canAddClient(s, t)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Sets the Dependency's client reference to the target, after canAddClient has accepted
		// the pair.
		SetRequest setRequest = new SetRequest(source,
				UMLPackage.eINSTANCE.getDependency_Client(), t);
		return getCommand(new SetValueCommand(setRequest));
	}

	public Command createNamedElementPackageCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement ns = (NamedElement) source;
		Package cont = (Package) getContainer(ns, UMLPackage.eINSTANCE
				.getPackage(), request.getElementType());
		if (cont == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// Only the source and its package are checked here, because no target exists yet, and a
		// successful check returns the empty start marker.
		if (!RelationshipRules.canCreateLink(cont, ns, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	public Command createPackagedElementRelationshipCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof NamedElement && target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement s = (NamedElement) source;
		NamedElement t = (NamedElement) target;
		Package cont = (Package) getContainer(s, UMLPackage.eINSTANCE
				.getPackage(), request.getElementType());
		if (cont == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateLink(cont, s, t)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Containment defaults to packagedElement before the link command receives the package and
		// both ends.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return getCommand(new CreateLinkCommand(request, cont, s, t));
	}

	public Command createGeneralizationSetCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Casting null to GeneralizationSet selects the overload that judges the Classifier source
		// alone.
		if (!RelationshipRules.canCreateGeneralizationSet((Classifier) source,
				(GeneralizationSet) null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Because this branch is reached only with a null target, this empty command is the whole
		// contribution for generalization sets.
		return new Command() {
		};
	}

	public Command createGeneralizationTargetCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		// Here the source is an existing Generalization and the target is a Classifier, and
		// anything else is refused.
		if (!(source instanceof Generalization && target instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		Generalization s = (Generalization) source;
		Classifier t = (Classifier) target;
		if (!RelationshipRules.canSetGeneral(s, t)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Completes the edge by setting the Generalization's general reference to the target
		// Classifier.
		SetRequest setRequest = new SetRequest(source,
				UMLPackage.eINSTANCE.getGeneralization_General(), t);
		return getCommand(new SetValueCommand(setRequest));
	}

	public Command createNamedElementUsageCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		if (!(source instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement ns = (NamedElement) source;
		Package cont = (Package) getContainer(ns, UMLPackage.eINSTANCE
				.getPackage(), request.getElementType());
		if (cont == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// Start-phase check with the realization rule, taking the package found for the source and
		// no target.
		if (!RelationshipRules.canCreateRealizationLink(cont, ns, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	public Command createNamedRelationshipCommand(
			CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof NamedElement && target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement s = (NamedElement) source;
		NamedElement t = (NamedElement) target;
		Package cont = (Package) getContainer(s, UMLPackage.eINSTANCE
				.getPackage(), request.getElementType());
		if (cont == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateRealizationLink(cont, s, t)) {
			return UnexecutableCommand.INSTANCE;
		}
		// Containment defaults to packagedElement, and the package, source and target are passed
		// to the realization creation command.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return getCommand(new CreateRealizationLinkCommand(request, cont, s, t));
	}

	@Override
	public Command getReorientRelationshipCommand(
			ReorientRelationshipRequest request) {
		// getTypeID derives a numeric ID from the request, and each listed ID has its own reorient
		// command. IDs not listed fall back to the superclass.
		int type = getTypeID((IEditCommandRequest) request);
		switch (type) {
		case 4001:
			return getCommand(new ReorientAssociationEndCommand(request));
		case 4002:
			return getCommand(new ReorientDependencyCommand(request));
		case 4003:
			return getCommand(new ReorientDependencyCommand3(request));
		case 4005:
			return getCommand(new ReorientDependencyCommand2(request));
		case 4010:
			return getCommand(new RealizationReorientCommand(request));
		case 4011:
			return getCommand(new ReorientConstraintCommand(request));
		case 4013:
			return getCommand(new ReorientConnectorCommand(request));
		}
		return super.getReorientRelationshipCommand(request);
	}

	@Override
	public Command getReorientReferenceRelationshipCommand(
			ReorientReferenceRelationshipRequest request) {
		// The IDs here for reference relationships do not overlap those in
		// getReorientRelationshipCommand, and unmatched IDs go to the superclass.
		int type = getTypeID((IEditCommandRequest) request);
		switch (type) {
		case 4004:
			return getCommand(new ReorientReferenceSourceCommand(request));
		case 4006:
			return getCommand(new ReorientReferenceTargetCommand(request));
		case 4007:
			return getCommand(new ReorientDependencyCommand4(request));
		case 4012:
			return getCommand(new ReorientReferenceAssociationCommand(request));
		}
		return super.getReorientReferenceRelationshipCommand(request);
	}
}
