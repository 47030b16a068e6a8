/*
 * Builds the semantic edit commands for relationship links in a class diagram: deleting an element
 * together with its attached links, starting and completing link creation, and reconnecting
 * existing links. Creation is dispatched on the request's element type. With no target yet, only
 * the source is checked; with a target set, both ends are checked and a model-changing command is
 * built. Checks go through RelationshipRules and owner lookup through deduceContainer. A failed
 * check returns UnexecutableCommand so GEF refuses the gesture, and reconnection is dispatched on
 * the link's visual id.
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
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Each model-changing command is passed through getGEFWrapper before it is returned, so callers
 * receive a GEF Command whatever kind the inner command is.
 */
public class RelationshipEditPolicy extends BaseItemSemanticEditPolicy {
    @Override
    public Command getDestroyElementCommand(DestroyElementRequest req) {
        CompoundCommand c = new CompoundCommand();
        // A LinkedHashSet keeps each edge once, so an edge that both starts and ends on this host
        // is not destroyed twice, and it keeps source edges ahead of target edges.
        Collection<Edge> deps = new LinkedHashSet<Edge>();

        final View host = (View) getHost().getModel();
        deps.addAll(host.getSourceEdges());
        deps.addAll(host.getTargetEdges());

        for (Edge edge : deps) {
            // Edges with no edit part in this viewer are skipped and get no destroy command of
            // their own here.
            EditPart editPart = (EditPart) getHost().getViewer().getEditPartRegistry().get(edge);
            if (editPart == null) {
                continue;
            }
            // Each edge gets its own destroy request carrying the host's editing domain and the
            // original confirmation flag, and its command is obtained from the edge's edit part.
            DestroyElementRequest dr = new DestroyElementRequest(((DiagramEditPartHost) getHost()).getEditingDomain(),
                    req.isConfirmationRequired());
            // The request is wrapped with an empty parameter map so an edit part can take it; a
            // null command coming back for an edge is dropped by CompoundCommand.add.
            c.add(editPart.getCommand(new EditCommandRequestWrapper(dr, Collections.EMPTY_MAP)));
        }

        // The host element's destroy command is added last, and a CompoundCommand runs its parts
        // in order, so the links are removed before the element they attach to.
        c.add(getGEFWrapper(new DestroyElementCommand(req)));
        return c;
    }

    @Override
    public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
        // Element types are compared by identity. A null target means only the source has been
        // picked, so the start method checks that end alone, while a non-null target means the
        // link is being completed. Types that allow only one phase return null for the other.
        if (ClassDiagramElementTypes.GENERALIZATION_4001 == req.getElementType()) {
            return req.getTarget() == null ? createClassifierRelationshipCommand(req)
                    : createClassifierGeneralizationCommand(req);
        }
        if (ClassDiagramElementTypes.DEPENDENCY_4002 == req.getElementType()) {
            return req.getTarget() == null ? createPackageOwnedCommand(req) : createPackageOwnedRelationshipCommand(req);
        }
        if (ClassDiagramElementTypes.PROPERTY_4003 == req.getElementType()) {
            return req.getTarget() == null ? null : createAssociationEndCommand(req);
        }
        if (ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004 == req.getElementType()) {
            return req.getTarget() == null ? null : createConstraintElementCommand(req);
        }
        if (ClassDiagramElementTypes.ASSOCIATION_4005 == req.getElementType()) {
            return req.getTarget() == null ? createTypeOwnedCommand(req) : createTypeRelationshipCommand(req);
        }
        if (ClassDiagramElementTypes.REFERENCE_4006 == req.getElementType()) {
            return req.getTarget() == null ? null : createDependencySupplierCommand(req);
        }
        if (ClassDiagramElementTypes.DEPENDENCY_CLIENT_4007 == req.getElementType()) {
            return req.getTarget() == null ? null : createDependencyClientCommand(req);
        }
        if (ClassDiagramElementTypes.INTERFACE_REALIZATION_4008 == req.getElementType()) {
            return req.getTarget() == null ? createBehavioredClassifierCommand(req) : null;
        }
        if (ClassDiagramElementTypes.REALIZATION_4010 == req.getElementType()) {
            return req.getTarget() == null ? createPackageNamedElementCommand(req)
                    : createPackageNamedElementRelationshipCommand(req);
        }
        if (ClassDiagramElementTypes.GENERALIZATION_4011 == req.getElementType()) {
            return req.getTarget() == null ? createGeneralizationSetCommand(req) : null;
        }
        if (ClassDiagramElementTypes.GENERALIZATION_GENERAL_4012 == req.getElementType()) {
            return req.getTarget() == null ? null : createGeneralizationGeneralCommand(req);
        }
        if (ClassDiagramElementTypes.USAGE_4013 == req.getElementType()) {
            return req.getTarget() == null ? createPackagedElementCommand(req)
                    : createPackagedElementRelationshipCommand(req);
        }
        // Element types not listed here fall through to the base policy.
        return super.getCreateRelationshipCommand(req);
    }

    /**
     * Start check for a generalization: the source must be a Classifier that RelationshipRules
     * accepts with no general yet. The returned anonymous Command does no work, and under GEF's
     * defaults it is executable, which only lets the drag continue.
     */
    public Command createClassifierRelationshipCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        if (!(source instanceof Classifier)) {
            return UnexecutableCommand.INSTANCE;
        }
        if (!RelationshipRules.canCreateGeneralization((Classifier) source, null)) {
            return UnexecutableCommand.INSTANCE;
        }
        return new Command() {
        };
    }

    public Command createClassifierGeneralizationCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        EObject target = req.getTarget();
        // A missing target, or one that is not a Classifier, ends the gesture with
        // UnexecutableCommand before any rule is consulted.
        if (!(source instanceof Classifier) || !(target instanceof Classifier)) {
            return UnexecutableCommand.INSTANCE;
        }
        Classifier specific = (Classifier) source;
        Classifier general = (Classifier) target;
        // The rule sees specific and general in source-to-target order, so swapping the arguments
        // would check the reverse generalization.
        if (!RelationshipRules.canCreateGeneralization(specific, general)) {
            return UnexecutableCommand.INSTANCE;
        }
        // A containment feature already set by the caller is kept; otherwise the new
        // generalization goes into the specific classifier's generalization list. The same
        // default-when-null step appears in each method below that builds a creation command.
        if (req.getContainmentFeature() == null) {
            req.setContainmentFeature(UMLPackage.eINSTANCE.getClassifier_Generalization());
        }
        return getGEFWrapper(new CreateGeneralizationCommand(req, specific, general));
    }

    public Command createPackageOwnedCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        if (!(source instanceof NamedElement)) {
            return UnexecutableCommand.INSTANCE;
        }
        NamedElement clientElement = (NamedElement) source;
        // The deduceContainer result, cast to Package, is the owner checked by the rule; null
        // refuses the link.
        org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) deduceContainer(clientElement,
                UMLPackage.eINSTANCE.getPackage(), req.getElementType());
        if (container == null) {
            return UnexecutableCommand.INSTANCE;
        }
        if (!RelationshipRules.canCreateDependency(container, clientElement, null)) {
            return UnexecutableCommand.INSTANCE;
        }
        return new Command() {
        };
    }

    public Command createPackageOwnedRelationshipCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        EObject target = req.getTarget();
        if (!(source instanceof NamedElement) || !(target instanceof NamedElement)) {
            return UnexecutableCommand.INSTANCE;
        }
        NamedElement clientElement = (NamedElement) source;
        NamedElement supplierElement = (NamedElement) target;
        // The owner is deduced from the client side only, so the supplier's package plays no part
        // in where the dependency is stored.
        org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) deduceContainer(clientElement,
                UMLPackage.eINSTANCE.getPackage(), req.getElementType());
        if (container == null) {
            return UnexecutableCommand.INSTANCE;
        }
        if (!RelationshipRules.canCreateDependency(container, clientElement, supplierElement)) {
            return UnexecutableCommand.INSTANCE;
        }
        if (req.getContainmentFeature() == null) {
            req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
        }
        return getGEFWrapper(new CreatePackagedElementCommand(req, container, clientElement, supplierElement));
    }

    public Command createAssociationEndCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        EObject target = req.getTarget();
        // Here the source must itself be an Association and the target is the type of the new end;
        // the end goes into the association's owned ends unless the request names another feature.
        if (!(source instanceof Association) || !(target instanceof Type)) {
            return UnexecutableCommand.INSTANCE;
        }
        Association owner = (Association) source;
        Type type = (Type) target;
        if (!RelationshipRules.canCreateAssociationEnd(owner, type)) {
            return UnexecutableCommand.INSTANCE;
        }
        if (req.getContainmentFeature() == null) {
            req.setContainmentFeature(UMLPackage.eINSTANCE.getAssociation_OwnedEnd());
        }
        return getGEFWrapper(new CreateAssociationPropertyCommand(req, owner, type));
    }

    public Command createConstraintElementCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        EObject target = req.getTarget();
        if (!(source instanceof Constraint) || !(target instanceof Element)) {
            return UnexecutableCommand.INSTANCE;
        }
        Constraint owner = (Constraint) source;
        Element targetElement = (Element) target;

        // The rule runs before any SetRequest is built, so a refused pair never reaches the model.
        if (!RelationshipRules.canCreateConstrainedElement(owner, targetElement)) {
            return UnexecutableCommand.INSTANCE;
        }

        // No new element is created: the target is added to the existing constraint's
        // constrainedElement feature through a SetValueCommand.
        SetRequest setFeatureReq = new SetRequest(source, UMLPackage.eINSTANCE.getConstraint_ConstrainedElement(),
                targetElement);
        return getGEFWrapper(new SetValueCommand(setFeatureReq));
    }

    public Command createTypeOwnedCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        if (!(source instanceof Type)) {
            return UnexecutableCommand.INSTANCE;
        }
        Type owner = (Type) source;
        org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) deduceContainer(owner,
                UMLPackage.eINSTANCE.getPackage(), req.getElementType());
        if (container == null) {
            return UnexecutableCommand.INSTANCE;
        }
        if (!RelationshipRules.canCreateAssociation(container, owner, null)) {
            return UnexecutableCommand.INSTANCE;
        }
        return new Command() {
        };
    }

    public Command createTypeRelationshipCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        EObject target = req.getTarget();
        if (!(source instanceof Type) || !(target instanceof Type)) {
            return UnexecutableCommand.INSTANCE;
        }
        Type source_ = (Type) source;
        Type target_ = (Type) target;
        // As in the start check, the owning package is deduced from the source type only; the
        // target type takes part only in the RelationshipRules check.
        org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) deduceContainer(source_,
                UMLPackage.eINSTANCE.getPackage(), req.getElementType());
        if (container == null) {
            return UnexecutableCommand.INSTANCE;
        }
        if (!RelationshipRules.canCreateAssociation(container, source_, target_)) {
            return UnexecutableCommand.INSTANCE;
        }
        if (req.getContainmentFeature() == null) {
            req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
        }
        return getGEFWrapper(new CreateTypeRelationshipCommand(req, container, source_, target_));
    }

    public Command createDependencySupplierCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        EObject target = req.getTarget();
        if (!(source instanceof Dependency) || !(target instanceof NamedElement)) {
            return UnexecutableCommand.INSTANCE;
        }
        Dependency owner = (Dependency) source;
        NamedElement targetElement = (NamedElement) target;

        if (!RelationshipRules.canCreateDependencySupplier(owner, targetElement)) {
            return UnexecutableCommand.INSTANCE;
        }

        // Writes the target into the dependency's supplier feature; the client variant below
        // differs only in the feature it writes and the rule it calls.
        SetRequest setFeatureReq = new SetRequest(source, UMLPackage.eINSTANCE.getDependency_Supplier(), targetElement);
        return getGEFWrapper(new SetValueCommand(setFeatureReq));
    }

    public Command createDependencyClientCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        EObject target = req.getTarget();
        if (!(source instanceof Dependency) || !(target instanceof NamedElement)) {
            return UnexecutableCommand.INSTANCE;
        }
        Dependency owner = (Dependency) source;
        NamedElement targetElement = (NamedElement) target;

        if (!RelationshipRules.canCreateDependencyClient(owner, targetElement)) {
            return UnexecutableCommand.INSTANCE;
        }

        SetRequest setFeatureReq = new SetRequest(source, UMLPackage.eINSTANCE.getDependency_Client(), targetElement);
        return getGEFWrapper(new SetValueCommand(setFeatureReq));
    }

    public Command createBehavioredClassifierCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        if (!(source instanceof BehavioredClassifier)) {
            return UnexecutableCommand.INSTANCE;
        }
        BehavioredClassifier owner = (BehavioredClassifier) source;
        // Unlike the other start checks, the owner sought is a BehavioredClassifier rather than a
        // Package, and the result is cast to that type.
        BehavioredClassifier container = (BehavioredClassifier) deduceContainer(owner,
                UMLPackage.eINSTANCE.getBehavioredClassifier(), req.getElementType());
        if (container == null) {
            return UnexecutableCommand.INSTANCE;
        }
        // RelationshipRules receives the found owner, the source classifier and null for the
        // target not yet chosen.
        if (!RelationshipRules.canCreateInterfaceRealization(container, owner, null)) {
            return UnexecutableCommand.INSTANCE;
        }
        return new Command() {
        };
    }

    public Command createPackageNamedElementCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        if (!(source instanceof NamedElement)) {
            return UnexecutableCommand.INSTANCE;
        }
        NamedElement owner = (NamedElement) source;
        org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) deduceContainer(owner,
                UMLPackage.eINSTANCE.getPackage(), req.getElementType());
        if (container == null) {
            return UnexecutableCommand.INSTANCE;
        }
        if (!RelationshipRules.canCreateRealization(container, owner, null)) {
            return UnexecutableCommand.INSTANCE;
        }
        return new Command() {
        };
    }

    /**
     * Completing a realization follows createPackageOwnedRelationshipCommand step by step and
     * differs only in the rule called and the command built.
     */
    public Command createPackageNamedElementRelationshipCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        EObject target = req.getTarget();
        if (!(source instanceof NamedElement) || !(target instanceof NamedElement)) {
            return UnexecutableCommand.INSTANCE;
        }
        NamedElement source_ = (NamedElement) source;
        NamedElement target_ = (NamedElement) target;
        org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) deduceContainer(source_,
                UMLPackage.eINSTANCE.getPackage(), req.getElementType());
        if (container == null) {
            return UnexecutableCommand.INSTANCE;
        }

        if (!RelationshipRules.canCreateRealization(container, source_, target_)) {
            return UnexecutableCommand.INSTANCE;
        }

        if (req.getContainmentFeature() == null) {
            req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
        }
        return getGEFWrapper(new CreateLinkCommand(req, container, source_, target_));
    }

    public Command createGeneralizationSetCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        if (!(source instanceof Classifier)) {
            return UnexecutableCommand.INSTANCE;
        }
        // The generalization-set start check uses its own rule with a Classifier source and no
        // target; this element type has no completion command.
        if (!RelationshipRules.canCreateGeneralizationSetLink((Classifier) source, null)) {
            return UnexecutableCommand.INSTANCE;
        }
        return new Command() {
        };
    }

    public Command createGeneralizationGeneralCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        EObject target = req.getTarget();
        if (!(source instanceof Generalization) || !(target instanceof Classifier)) {
            return UnexecutableCommand.INSTANCE;
        }
        Generalization owner = (Generalization) source;
        Classifier targetElement = (Classifier) target;

        if (!RelationshipRules.canCreateGeneralizationGeneral(owner, targetElement)) {
            return UnexecutableCommand.INSTANCE;
        }

        // Sets the target classifier as the general of an existing Generalization, so the source
        // must already be a Generalization and not a classifier.
        SetRequest setFeatureReq = new SetRequest(source, UMLPackage.eINSTANCE.getGeneralization_General(),
                targetElement);
        return getGEFWrapper(new SetValueCommand(setFeatureReq));
    }

    public Command createPackagedElementCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        if (!(source instanceof NamedElement)) {
            return UnexecutableCommand.INSTANCE;
        }
        NamedElement owner = (NamedElement) source;
        org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) deduceContainer(owner,
                UMLPackage.eINSTANCE.getPackage(), req.getElementType());
        if (container == null) {
            return UnexecutableCommand.INSTANCE;
        }
        // Usage start check: a Package must be found for the source, and canCreateUsage must pass
        // with no supplier.
        if (!RelationshipRules.canCreateUsage(container, owner, null)) {
            return UnexecutableCommand.INSTANCE;
        }
        return new Command() {
        };
    }

    public Command createPackagedElementRelationshipCommand(CreateRelationshipRequest req) {
        EObject source = req.getSource();
        EObject target = req.getTarget();
        if (!(source instanceof NamedElement) || !(target instanceof NamedElement)) {
            return UnexecutableCommand.INSTANCE;
        }
        NamedElement source_ = (NamedElement) source;
        NamedElement target_ = (NamedElement) target;
        org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) deduceContainer(source_,
                UMLPackage.eINSTANCE.getPackage(), req.getElementType());
        if (container == null) {
            return UnexecutableCommand.INSTANCE;
        }

        if (!RelationshipRules.canCreateUsage(container, source_, target_)) {
            return UnexecutableCommand.INSTANCE;
        }

        if (req.getContainmentFeature() == null) {
            req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
        }
        // Completion stores the new usage in the deduced package's packaged elements unless the
        // request names another feature, and passes the package and both ends to
        // CreateGeneralizationLinkCommand.
        return getGEFWrapper(new CreateGeneralizationLinkCommand(req, container, source_, target_));
    }

    /**
     * Returns command to reorient EClass based link. New link target or source should be the domain
     * model element associated with this node.
     *
     */
    @Override
    public Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
        // The visual id read from the request selects the command. None of the ids handled here is
        // handled by getReorientReferenceRelationshipCommand, and any other id goes to the base
        // policy.
        switch (getVisualID((IEditCommandRequest) req)) {
        case 4001:
            return getGEFWrapper(new ReorientAssociationEndCommand(req));
        case 4002:
            return getGEFWrapper(new ReorientDependencyCommand3(req));
        case 4003:
            return getGEFWrapper(new ReorientDependencyCommand(req));
        case 4005:
            return getGEFWrapper(new ReorientConstraintCommand(req));
        case 4008:
            return getGEFWrapper(new ReorientConnectorCommand(req));
        case 4010:
            return getGEFWrapper(new ReorientConstraintCommand2(req));
        case 4011:
            return getGEFWrapper(new ReorientDependencyCommand2(req));
        case 4013:
            return getGEFWrapper(new RealizationReorientCommand(req));
        }
        return super.getReorientRelationshipCommand(req);
    }

    /**
     * Returns command to reorient reference based link. New link target or source should be the domain
     * model element associated with this node.
     */
    @Override
    public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
        // Four ids are handled, each mapped to its own command; any other id falls through to the
        // base policy.
        switch (getVisualID((IEditCommandRequest) req)) {
        case 4004:
            return getGEFWrapper(new ReorientReferenceSourceCommand(req));
        case 4006:
            return getGEFWrapper(new ReorientReferenceTargetCommand(req));
        case 4007:
            return getGEFWrapper(new ReorientClientCommand(req));
        case 4012:
            return getGEFWrapper(new ReorientReferenceAssociationCommand(req));
        }
        return super.getReorientReferenceRelationshipCommand(req);
    }
}
