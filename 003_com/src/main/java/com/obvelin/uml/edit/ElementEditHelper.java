/*
 * Supplies the commands a diagram element uses to create, delete and reconnect UML model elements,
 * choosing the command by the request's element type or visual ID. Creating a relationship takes
 * two calls. While the request has no target, a check method tests only the source and returns
 * either an empty placeholder command, which lets the gesture begin, or UnexecutableCommand, which
 * refuses it. Once a target is present, a second method checks both ends through RelationshipRules
 * and builds the real creation or set command. Every command built here goes through the base
 * helper's wrapCommand, and types not matched here fall back to the superclass.
 */
package com.obvelin.uml.edit;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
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
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.GeneralizationSet;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

public class ElementEditHelper extends BaseEditHelper {

	@Override
	public Command getCreateElementCommand(CreateElementRequest req) {
		// Ports are created as properties. The containment defaults to the structured classifier's
		// owned attributes, but only when the request has not already named a feature, so a
		// feature set by the caller wins.
		if (ClassDiagramElementTypes.PORT_3025 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(
						UMLPackage.eINSTANCE.getStructuredClassifier_OwnedAttribute());
			}

			return wrapCommand(new CreatePropertyCommand(req));
		} else if (ClassDiagramElementTypes.REDEFINABLE_TEMPLATE_SIGNATURE_3027 == req
				.getElementType()) {
			// A template signature defaults to the templateable element's owned-signature feature,
			// again only when the request names none.
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(UMLPackage.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature());
			}

			return wrapCommand(new CreateTemplateSignatureCommand(req));
		}
		// Every other element type is built by the base helper.
		return super.getCreateElementCommand(req);
	}
	
	
	@Override
	public Command getDestroyElementCommand(DestroyElementRequest req) {
		// The compound command runs its parts in the order they are added. The connected edges'
		// destroy commands therefore execute before the element's own destroy command.
		CompoundCommand c = new CompoundCommand();
		// A LinkedHashSet keeps each edge once and in insertion order. A self-loop edge appears in
		// both the source and target lists, but only one destroy command is queued for it.
		Collection edges = new LinkedHashSet();
		View v = (View) getHost().getModel();
		edges.addAll(v.getSourceEdges());
		edges.addAll(v.getTargetEdges());
		for (Iterator it = edges.iterator(); it.hasNext();) {
			Edge edge = (Edge) it.next();
			// Each edge gets a fresh destroy request that carries the host's editing domain and
			// the caller's confirmation flag. The request is wrapped so the edge's edit part can
			// answer it as a GEF request.
			Request editCommandRequest = new EditCommandRequestWrapper(
					new DestroyElementRequest(((UmlGraphicalEditPart) getHost()).getEditingDomain(), req.isConfirmationRequired()),
					Collections.EMPTY_MAP);
			// The edge's edit part is looked up in the viewer's registry by its view. An edge that
			// has no registered part contributes nothing to the compound.
			EditPart part = (EditPart) getHost().getViewer().getEditPartRegistry().get(edge);
			if (part == null) {
				continue;
			}
			// GEF's CompoundCommand.add ignores a null, so an edge part that returns no command is
			// simply left out.
			c.add(part.getCommand(editCommandRequest));
		}
		// The element's own destroy command is appended last. It overrides which object gets
		// destroyed.
		c.add(wrapCommand(new DestroyElementCommand(req) {
			@Override
			public EObject getElementToDestroy() {
				View v = (View) getHost().getModel();
				// If the host view carries a "Shortcut" annotation, only the view is destroyed and
				// the model element it shows is kept. Otherwise the request's element is destroyed
				// as usual.
				if(v.getEAnnotation("Shortcut") != null) {
					return v;
				}
				return super.getElementToDestroy();
			}
		}));
		return c;
	}


	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Every branch tests whether a target is set. A null target means the connection is still
		// being started, so only the source is checked. A non-null target means both ends are
		// known and the real command is built.
		if (ClassDiagramElementTypes.GENERALIZATION_4001 == req.getElementType()) {
			if (req.getTarget() == null) {
				return getSourceClassifierCommand(req);
			} else {
				return getGeneralizationCommand(req);
			}
		} else if (ClassDiagramElementTypes.DEPENDENCY_4002 == req.getElementType()) {
			if (req.getTarget() == null) {
				return getPackageOwnedCommand(req);
			} else {
				return getPackagedElementCommand(req);
			}
		} else if (ClassDiagramElementTypes.PROPERTY_4003 == req.getElementType()) {
			if (req.getTarget() == null) {
				// For this type and the other reference links below, a null target returns null
				// instead of a placeholder. This helper therefore offers no start-phase command
				// for them.
				return null;
			} else {
				return getAssociationEndCommand(req);
			}
		} else if (ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004 == req.getElementType()) {
			if (req.getTarget() == null) {
				return null;
			} else {
				return getConstraintCommand(req);
			}
		} else if (ClassDiagramElementTypes.ASSOCIATION_4005 == req.getElementType()) {
			if (req.getTarget() == null) {
				// For associations, the start check needs the source to be a Type with a
				// resolvable package container.
				return getTypePackageCommand(req);
			} else {
				return getTypeRelationCommand(req);
			}
		} else if (ClassDiagramElementTypes.DEPENDENCY_SUPPLIER_4006 == req.getElementType()) {
			if (req.getTarget() == null) {
				return null;
			} else {
				return getDependencySupplierCommand(req);
			}
		} else if (ClassDiagramElementTypes.DEPENDENCY_CLIENT_4007 == req.getElementType()) {
			if (req.getTarget() == null) {
				return null;
			} else {
				return getDependencyClientCommand(req);
			}
		} else if (ClassDiagramElementTypes.INTERFACE_REALIZATION_4008 == req.getElementType()) {
			// For interface realization, only the start check is provided. Once a target is set,
			// this helper returns null.
			if (req.getTarget() == null) {
				return getBehavioredClassifierCommand(req);
			} else {
				return null;
			}
		} else if (ClassDiagramElementTypes.REALIZATION_4010 == req.getElementType()) {
			if (req.getTarget() == null) {
				return getNamedPackageCommand(req);
			} else {
				return getPackagedDependencyCommand(req);
			}
		} else if (ClassDiagramElementTypes.GENERALIZATION_4011 == req.getElementType()) {
			// As with interface realization, this type has a start check only and returns null
			// when a target is present.
			if (req.getTarget() == null) {
				return getGeneralizationSetCommand(req);
			} else {
				return null;
			}
		} else if (ClassDiagramElementTypes.GENERALIZATION_GENERAL_4012 == req.getElementType()) {
			if (req.getTarget() == null) {
				return null;
			} else {
				return getGeneralizationTargetCommand(req);
			}
		} else if (ClassDiagramElementTypes.USAGE_4013 == req.getElementType()) {
			if (req.getTarget() == null) {
				return getPackageNamedCommand(req);
			} else {
				return getPackagedRelationCommand(req);
			}
		}
		// Element types not listed here are handled by the base helper.
		return super.getCreateRelationshipCommand(req);
	}

	/**
	 * Start-phase check for a generalization. It asks RelationshipRules whether the source
	 * classifier may take a generalization whose general is not yet known.
	 */
	public Command getSourceClassifierCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();
		if (!(src instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		Classifier source = (Classifier) src;

		if (!RelationshipRules.canCreateGeneralization(source, (Classifier) null)) {
			return UnexecutableCommand.INSTANCE;
		}

		// The empty anonymous Command uses GEF's default canExecute, which returns true, and its
		// execute does nothing. It only signals that the gesture may begin.
		return new Command() {};
	}

	/**
	 * Both ends must be classifiers. Any other pairing, or a rule refusal, yields
	 * UnexecutableCommand.
	 */
	public Command getGeneralizationCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		EObject tgt = req.getTarget();
		if ((src instanceof Classifier) && (tgt instanceof Classifier)) {
			Classifier source = (Classifier) src;

			Classifier target = (Classifier) tgt;

			if (!RelationshipRules.canCreateGeneralization(source, target)) {
				return UnexecutableCommand.INSTANCE;
			}

			// When the request names no feature, the containment defaults to the classifier's
			// generalization list.
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(
						UMLPackage.eINSTANCE.getClassifier_Generalization());
			}

			return wrapCommand(new CreateGeneralizationCommand(req, source, target));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Start-phase check for a dependency. The source must be a NamedElement, and findContainer
	 * must resolve a Package for it and this element type. A null container refuses the gesture.
	 */
	public Command getPackageOwnedCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		if (!(src instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) src;

		// The package resolved here is also the container that is checked and passed on in the
		// full-phase method, so the two phases agree.
		Package container = (Package) findContainer(source,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateDependency(container, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {};
	}

	/**
	 * Full dependency creation. The same container lookup and rule check are repeated with the
	 * real target. The new element is then placed in the package's packaged elements unless the
	 * request names another feature.
	 */
	public Command getPackagedElementCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		EObject tgt = req.getTarget();
		if ((src instanceof NamedElement) && (tgt instanceof NamedElement)) {
			NamedElement source = (NamedElement) src;

			NamedElement target = (NamedElement) tgt;

			Package container = (Package) findContainer(source,
					UMLPackage.eINSTANCE.getPackage(), req.getElementType());
			if (container == null) {
				return UnexecutableCommand.INSTANCE;
			}

			if (!RelationshipRules.canCreateDependency(container, source, target)) {
				return UnexecutableCommand.INSTANCE;
			}

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(UMLPackage.eINSTANCE
						.getPackage_PackagedElement());
			}

			return wrapCommand(new CreatePackagedElementCommand(req, container, source, target));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Links an Association to a Type. The new property goes into the association's owned ends
	 * unless the request names another feature.
	 */
	public Command getAssociationEndCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		EObject tgt = req.getTarget();
		if ((src instanceof Association) && (tgt instanceof Type)) {
			Association source = (Association) src;

			Type target = (Type) tgt;

			if (!RelationshipRules.canCreateAssociationEnd(source, target)) {
				return UnexecutableCommand.INSTANCE;
			}

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(
						UMLPackage.eINSTANCE.getAssociation_OwnedEnd());
			}

			return wrapCommand(new CreateAssociationPropertyCommand(req,
					source, target));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * No new element is created here. The constraint's constrained-element feature is set to the
	 * target through a SetRequest, once RelationshipRules allows it.
	 */
	public Command getConstraintCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		EObject tgt = req.getTarget();
		if ((src instanceof org.eclipse.uml2.uml.Constraint)
				&& (tgt instanceof Element)) {
			org.eclipse.uml2.uml.Constraint source = (org.eclipse.uml2.uml.Constraint) src;

			Element target = (Element) tgt;

			if (!RelationshipRules.canSetConstrainedElement(source, target)) {
				return UnexecutableCommand.INSTANCE;
			}

			SetRequest r = new SetRequest(src,
					UMLPackage.eINSTANCE.getConstraint_ConstrainedElement(),
					target);
			return wrapCommand(new org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand(r));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Start-phase check for an association. Unlike the generalization check, it also needs
	 * findContainer to return a package, because the association will be packaged there.
	 */
	public Command getTypePackageCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		if (!(src instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}
		Type source = (Type) src;

		Package container = (Package) findContainer(source,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateAssociation(container, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {};
	}

	/**
	 * Both ends must be Types. The association is built with the resolved package as its container
	 * and placed in its packaged elements by default.
	 */
	public Command getTypeRelationCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		EObject tgt = req.getTarget();
		if ((src instanceof Type) && (tgt instanceof Type)) {
			Type source = (Type) src;

			Type target = (Type) tgt;

			Package container = (Package) findContainer(source,
					UMLPackage.eINSTANCE.getPackage(), req.getElementType());
			if (container == null) {
				return UnexecutableCommand.INSTANCE;
			}

			if (!RelationshipRules.canCreateAssociation(container, source, target)) {
				return UnexecutableCommand.INSTANCE;
			}

			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(UMLPackage.eINSTANCE
						.getPackage_PackagedElement());
			}

			return wrapCommand(new CreateTypeRelationshipCommand(req,
					container, source, target));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * This sets the Dependency's supplier feature to the target, creating no new element. The
	 * client variant below mirrors it exactly.
	 */
	public Command getDependencySupplierCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		EObject tgt = req.getTarget();
		if ((src instanceof Dependency) && (tgt instanceof NamedElement)) {
			Dependency source = (Dependency) src;

			NamedElement target = (NamedElement) tgt;

			if (!RelationshipRules.canSetDependencySupplier(source, target)) {
				return UnexecutableCommand.INSTANCE;
			}

			SetRequest r = new SetRequest(src,
					UMLPackage.eINSTANCE.getDependency_Supplier(), target);
			return wrapCommand(new org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand(r));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * This sets the Dependency's client feature to the target, after the client rule allows it.
	 */
	public Command getDependencyClientCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		EObject tgt = req.getTarget();
		if ((src instanceof Dependency) && (tgt instanceof NamedElement)) {
			Dependency source = (Dependency) src;

			NamedElement target = (NamedElement) tgt;

			if (!RelationshipRules.canSetDependencyClient(source, target)) {
				return UnexecutableCommand.INSTANCE;
			}

			SetRequest r = new SetRequest(src,
					UMLPackage.eINSTANCE.getDependency_Client(), target);
			return wrapCommand(new org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand(r));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Start-phase check for interface realization. Here the container looked up is a
	 * BehavioredClassifier, not a Package.
	 */
	public Command getBehavioredClassifierCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		if (!(src instanceof BehavioredClassifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		BehavioredClassifier source = (BehavioredClassifier) src;

		BehavioredClassifier container = (BehavioredClassifier) findContainer(source,
				UMLPackage.eINSTANCE.getBehavioredClassifier(),
				req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateInterfaceRealization(container, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {};
	}

	/**
	 * Start-phase check for a realization. It uses the same package lookup as the dependency
	 * check, but with the realization rule.
	 */
	public Command getNamedPackageCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		if (!(src instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) src;

		Package container = (Package) findContainer(source,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateRealization(container, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {};
	}

	/**
	 * Full realization creation. A CreateLinkCommand is built with the resolved package as its
	 * container.
	 */
	public Command getPackagedDependencyCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		EObject tgt = req.getTarget();
		if ((src instanceof NamedElement) && (tgt instanceof NamedElement)) {
			NamedElement source = (NamedElement) src;

			NamedElement target = (NamedElement) tgt;

			Package container = (Package) findContainer(source,
					UMLPackage.eINSTANCE.getPackage(), req.getElementType());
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

			return wrapCommand(new CreateLinkCommand(req, container, source,
					target));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Start-phase check for a generalization set. It passes a null set to the rule, so only the
	 * source classifier is tested.
	 */
	public Command getGeneralizationSetCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();
		if (!(src instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		Classifier source = (Classifier) src;

		if (!RelationshipRules.canCreateGeneralizationSet(source, (GeneralizationSet) null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {};
	}

	/**
	 * This sets an existing Generalization's general to the target classifier through a
	 * SetRequest.
	 */
	public Command getGeneralizationTargetCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		EObject tgt = req.getTarget();
		if ((src instanceof Generalization) && (tgt instanceof Classifier)) {
			Generalization source = (Generalization) src;

			Classifier target = (Classifier) tgt;

			if (!RelationshipRules.canSetGeneralizationGeneral(source, target)) {
				return UnexecutableCommand.INSTANCE;
			}

			SetRequest r = new SetRequest(src,
					UMLPackage.eINSTANCE.getGeneralization_General(), target);
			return wrapCommand(new org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand(r));
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Start-phase check for a usage, using the usage rule with no target.
	 */
	public Command getPackageNamedCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		if (!(src instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		NamedElement source = (NamedElement) src;

		Package container = (Package) findContainer(source,
				UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}

		if (!RelationshipRules.canCreateUsage(container, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}

		return new Command() {};
	}

	/**
	 * Full usage creation. It runs the same lookup and rule as the start phase, now with the
	 * target, and then builds a CreateGeneralizationLinkCommand in the package.
	 */
	public Command getPackagedRelationCommand(CreateRelationshipRequest req) {
		EObject src = req.getSource();

		EObject tgt = req.getTarget();
		if ((src instanceof NamedElement) && (tgt instanceof NamedElement)) {
			NamedElement source = (NamedElement) src;

			NamedElement target = (NamedElement) tgt;

			Package container = (Package) findContainer(source,
					UMLPackage.eINSTANCE.getPackage(), req.getElementType());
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

			return wrapCommand(new CreateGeneralizationLinkCommand(req,
					container, source, target));
		}
		return UnexecutableCommand.INSTANCE;
	}


	/**
	 * Dispatches on the visual ID that getVisualID derives from the request. Each listed ID gets
	 * its own reorient command, and any other ID is passed to the superclass.
	 */
	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		switch (getVisualID((IEditCommandRequest) req)) {
		case 4001:
			return wrapCommand(new ReorientAssociationEndCommand(req));
		case 4002:
			return wrapCommand(new ReorientDependencyCommand(req));
		case 4003:
			return wrapCommand(new ReorientDependencyCommand3(req));
		case 4005:
			return wrapCommand(new ReorientDependencyCommand2(req));
		case 4008:
			return wrapCommand(new ReorientConstraintCommand2(req));
		case 4010:
			return wrapCommand(new RealizationReorientCommand(req));
		case 4011:
			return wrapCommand(new ReorientConstraintCommand(req));
		case 4013:
			return wrapCommand(new ReorientConnectorCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}
	
	/**
	 * Reference relationships are reoriented here through their own set of visual IDs. Unlisted
	 * IDs fall back to the superclass.
	 */
	@Override
	public Command getReorientReferenceRelationshipCommand(
			ReorientReferenceRelationshipRequest req) {
		switch (getVisualID((IEditCommandRequest) req)) {
		case 4004:
			return wrapCommand(new ReorientReferenceSourceCommand(req));
		case 4006:
			return wrapCommand(new ReorientReferenceTargetCommand(req));
		case 4007:
			return wrapCommand(new ReorientClientCommand(req));
		case 4012:
			return wrapCommand(new ReorientReferenceAssociationCommand(req));
		}
		return super.getReorientReferenceRelationshipCommand(req);
	}
}
