/*
 * Semantic edit policy for use case diagram nodes. Deleting the host builds one compound command:
 * a destroy command from the edit part of every edge attached to the host view, then the destroy
 * of the host element, or of the view alone when it carries a Shortcut annotation. Creating a
 * relationship dispatches on element type; while the request has no target only the source is
 * checked and an empty command lets the gesture start, and once a target is set the
 * RelationshipRules check is repeated and the matching create command is wrapped.
 */
package com.obvelin.uml.usecase;

import java.util.ArrayList;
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
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

public class RelationshipEditPolicy2 extends UmlSemanticEditPolicy {

	public Command destroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = new CompoundCommand();
		// Edge commands go in before the host's own destroy command, so the compound command
		// removes connections first when run in order.
		Collection referencedEdges = new ArrayList();
		View view = (View) getHost().getModel();
		referencedEdges.addAll(view.getSourceEdges());
		referencedEdges.addAll(view.getTargetEdges());
		for (Iterator it = referencedEdges.iterator(); it.hasNext();) {
			Edge e = (Edge) it.next();
			// Each attached edge needs an edit part registered in the viewer, or the getCommand
			// call below fails with NullPointerException.
			EditPart editPart = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(e);
			// Each edge request uses the host's editing domain, so the host must be a
			// UseCaseEditPart, and copies only the confirmation flag from the original request.
			cc.add(editPart.getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(((UseCaseEditPart) getHost())
							.getEditingDomain(), req
							.isConfirmationRequired()),
					Collections.EMPTY_MAP)));
		}
		cc.add(wrapCommand(new DestroyElementCommand(req) {
			// For a shortcut view the notation view itself is destroyed and the model element is
			// left alone; otherwise the request's element is used.
			public EObject getElementToDestroy() {
				View view = (View) getHost().getModel();
				if (view.getEAnnotation("Shortcut") != null) //$NON-NLS-1$
					return view;
				return super.getElementToDestroy();
			}
		}));
		return cc;
	}

	/**
	 * Dispatches by relationship type: without a target only the source is
	 * checked, with a target the relationship is created.
	 * 
	 * @param req
	 *            defines relationship type and involved elements
	 */
	public Command createRelationshipCommand(CreateRelationshipRequest req) {
		// Element types are compared by identity with the UseCaseElementTypes constants; any other
		// type goes to the superclass.
		if (UseCaseElementTypes.EXTEND == req.getElementType()) {
			// Method names don't follow the type: EXTEND uses getAssociationCommand and
			// getExtendCommand, and ASSOCIATION uses getPackageAssociationCommand and
			// getPackageMembershipCommand.
			return req.getTarget() == null ? getAssociationCommand(req)
					: getExtendCommand(req);
		}
		if (UseCaseElementTypes.GENERALIZATION == req.getElementType()) {
			return req.getTarget() == null ? getClassifierAssociationCommand(req)
					: getGeneralizationCommand(req);
		}
		if (UseCaseElementTypes.INCLUDE == req.getElementType()) {
			return req.getTarget() == null ? getUseCaseDependencyCommand(req)
					: getIncludeCommand(req);
		}
		if (UseCaseElementTypes.ASSOCIATION == req.getElementType()) {
			return req.getTarget() == null ? getPackageAssociationCommand(req)
					: getPackageMembershipCommand(req);
		}
		return super.createRelationshipCommand(req);
	}

	/**
	 * Checks whether an extend may start at the source use case.
	 */
	public Command getAssociationCommand(CreateRelationshipRequest request) {
		EObject element = request.getSource();
		if (!(element instanceof UseCase)) {
			return UnexecutableCommand.INSTANCE;
		}
		UseCase from = (UseCase) element;
		// The ancestor search starts from the source with the UseCase metaclass; null means there
		// is no context use case and the gesture cannot start.
		UseCase to = (UseCase) findAncestor(from, UMLPackage.eINSTANCE
				.getUseCase(), request.getElementType());
		if (to == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// The target is passed as null because only the start of an extend is being judged here.
		if (!RelationshipRules.canExtendUseCase(to, from, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// An empty anonymous GEF Command can execute by default and does nothing, so it lets the
		// gesture go on without touching the model.
		return new Command() {
		};
	}

	/**
	 * Creates an extend between two use cases.
	 */
	public Command getExtendCommand(CreateRelationshipRequest request) {
		EObject element = request.getSource();
		EObject target = request.getTarget();
		if (!(element instanceof UseCase && target instanceof UseCase)) {
			return UnexecutableCommand.INSTANCE;
		}
		UseCase from = (UseCase) element;
		UseCase to = (UseCase) target;
		// The context comes from the source, not the target, and is passed both to the rule check
		// and to the create command.
		UseCase context = (UseCase) findAncestor(from, UMLPackage.eINSTANCE
				.getUseCase(), request.getElementType());
		if (context == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canExtendUseCase(context, from, to)) {
			return UnexecutableCommand.INSTANCE;
		}
		// A containment feature already on the request is kept; otherwise the new extend is held
		// through UseCase's extend feature.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getUseCase_Extend());
		}
		return wrapCommand(new CreateExtendRelationshipCommand(request, context,
				from, to));
	}

	/**
	 * Checks whether a generalization may start at the source classifier.
	 */
	public Command getClassifierAssociationCommand(
			CreateRelationshipRequest request) {
		EObject element = request.getSource();
		if (!(element instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		Classifier from = (Classifier) element;
		// Same check as for extend, with Classifier as the metaclass searched and canGeneralize as
		// the rule.
		Classifier to = (Classifier) findAncestor(from, UMLPackage.eINSTANCE
				.getClassifier(), request.getElementType());
		if (to == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canGeneralize(to, from, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	/**
	 * Creates a generalization between two classifiers.
	 */
	public Command getGeneralizationCommand(CreateRelationshipRequest request) {
		EObject element = request.getSource();
		EObject target = request.getTarget();
		if (!(element instanceof Classifier && target instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		Classifier from = (Classifier) element;
		Classifier to = (Classifier) target;
		// Same steps as getExtendCommand, with classifiers as ends and context and the
		// generalization feature as default containment.
		Classifier context = (Classifier) findAncestor(from, UMLPackage.eINSTANCE
				.getClassifier(), request.getElementType());
		if (context == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canGeneralize(context, from, to)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getClassifier_Generalization());
		}
		return wrapCommand(new GeneralizationCreateCommand(request, context,
				from, to));
	}

	/**
	 * Checks whether an include may start at the source use case.
	 */
	public Command getUseCaseDependencyCommand(
			CreateRelationshipRequest request) {
		EObject element = request.getSource();
		if (!(element instanceof UseCase)) {
			return UnexecutableCommand.INSTANCE;
		}
		UseCase from = (UseCase) element;
		// Same check as for extend, with canIncludeUseCase as the rule.
		UseCase to = (UseCase) findAncestor(from, UMLPackage.eINSTANCE
				.getUseCase(), request.getElementType());
		if (to == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canIncludeUseCase(to, from, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	/**
	 * Creates an include between two use cases.
	 */
	public Command getIncludeCommand(CreateRelationshipRequest request) {
		EObject element = request.getSource();
		EObject target = request.getTarget();
		if (!(element instanceof UseCase && target instanceof UseCase)) {
			return UnexecutableCommand.INSTANCE;
		}
		UseCase from = (UseCase) element;
		UseCase to = (UseCase) target;
		// Same steps as getExtendCommand, with UseCase's include feature as default containment.
		UseCase context = (UseCase) findAncestor(from, UMLPackage.eINSTANCE
				.getUseCase(), request.getElementType());
		if (context == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canIncludeUseCase(context, from, to)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getUseCase_Include());
		}
		return wrapCommand(new IncludeRelationshipCommand(request, context,
				from, to));
	}

	/**
	 * Checks whether an association may start at the source type.
	 */
	public Command getPackageAssociationCommand(
			CreateRelationshipRequest request) {
		EObject element = request.getSource();
		if (!(element instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}
		Type from = (Type) element;
		// Here the ancestor searched for is a UML Package, which also holds the new association
		// through packagedElement below.
		org.eclipse.uml2.uml.Package to = (org.eclipse.uml2.uml.Package) findAncestor(
				from, UMLPackage.eINSTANCE.getPackage(), request
						.getElementType());
		if (to == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canAssociate(to, from, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	/**
	 * Creates an association between two types in their package.
	 */
	public Command getPackageMembershipCommand(
			CreateRelationshipRequest request) {
		EObject element = request.getSource();
		EObject target = request.getTarget();
		// Both ends only need to be Types, so any classifier, such as an actor or a use case,
		// qualifies.
		if (!(element instanceof Type && target instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}
		Type from = (Type) element;
		Type to = (Type) target;
		org.eclipse.uml2.uml.Package context = (org.eclipse.uml2.uml.Package) findAncestor(
				from, UMLPackage.eINSTANCE.getPackage(), request
						.getElementType());
		if (context == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// Both ends are checked against the package found from the source before any command is
		// built.
		if (!RelationshipRules.canAssociate(context, from, to)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE
					.getPackage_PackagedElement());
		}
		return wrapCommand(new CreateAssociationRelationshipCommand(request,
				context, from, to));
	}

}
