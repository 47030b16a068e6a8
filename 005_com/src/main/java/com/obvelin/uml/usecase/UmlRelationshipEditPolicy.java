/*
 * Semantic edit policy that turns extend, generalization, include and association requests into
 * commands, and destroys a host element together with its connections. Each relationship kind has
 * two stages. While the target is still null, the source is checked, its owner is found by walking
 * up containment, and RelationshipRules is asked with a null target. Once a target exists, the
 * same checks run with it, the containment feature is defaulted, and a concrete create command is
 * wrapped for GEF. Every failed check returns UnexecutableCommand.INSTANCE.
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
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

public class UmlRelationshipEditPolicy extends UmlSemanticEditPolicy {
	@Override
	public Command destroyElementCommand(DestroyElementRequest request) {
		// The compound runs its parts in the order added, so each edge's destroy comes before the
		// host element's own destroy.
		CompoundCommand command = new CompoundCommand();
		Collection edges = new ArrayList();
		View view = (View) getHost().getModel();
		// Edges where the host is the source and edges where it is the target are both collected.
		edges.addAll(view.getSourceEdges());
		edges.addAll(view.getTargetEdges());
		for (Iterator iter = edges.iterator(); iter.hasNext();) {
			Edge element = (Edge) iter.next();
			// Each edge gets a fresh DestroyElementRequest on the host's editing domain, copying
			// only the confirmation flag. The cast assumes the host is a UseCaseNodeEditPart. The
			// registry must hold an edit part for every edge, or the lookup returns null and the
			// call throws NullPointerException.
			command.add(((EditPart) getHost().getViewer().getEditPartRegistry().get(element)).getCommand(new EditCommandRequestWrapper(new DestroyElementRequest(((UseCaseNodeEditPart) getHost()).getEditingDomain(), request.isConfirmationRequired()), Collections.EMPTY_MAP)));
		}
		command.add(wrapCommand(new DestroyElementCommand(request)));
		return command;
	}

	public Command createRelationshipCommand(CreateRelationshipRequest request) {
		// Element types are compared by identity. A null target means only the source has been
		// picked so far. Types not listed here fall through to the superclass, which returns null.
		if (UseCaseElementTypes.EXTEND == request.getElementType()) {
			return request.getTarget() == null ? createUseCaseAssociationCommand(request) : createExtendCommand(request);
		} else if (UseCaseElementTypes.GENERALIZATION == request.getElementType()) {
			return request.getTarget() == null ? createClassifierAssociationCommand(request) : createGeneralizationCommand(request);
		} else if (UseCaseElementTypes.INCLUDE == request.getElementType()) {
			return request.getTarget() == null ? createUseCaseDependencyCommand(request) : createIncludeCommand(request);
		} else if (UseCaseElementTypes.ASSOCIATION == request.getElementType()) {
			return request.getTarget() == null ? createPackageAssociationCommand(request) : createPackageMembershipCommand(request);
		}
		return super.createRelationshipCommand(request);
	}

	public Command createUseCaseAssociationCommand(CreateRelationshipRequest request) {
		EObject sourceElement = request.getSource();
		// For example, a source that is not a UseCase returns an unexecutable command at once.
		if (!(sourceElement instanceof UseCase)) {
			return UnexecutableCommand.INSTANCE;
		}
		final UseCase source = (UseCase) sourceElement;
		// The search starts at the source itself, and the source is already a UseCase, so owner is
		// always the source here.
		final UseCase owner = (UseCase) findAncestor(source, UMLPackage.eINSTANCE.getUseCase(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// A null target asks whether this source may start an extend at all.
		if (!RelationshipRules.canExtendUseCase(owner, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// When accepted, an anonymous Command with no overrides is returned in place of
		// UnexecutableCommand.
		return new Command() {
		};
	}

	public Command createExtendCommand(CreateRelationshipRequest request) {
		EObject sourceElement = request.getSource();
		EObject targetElement = request.getTarget();
		if (!(sourceElement instanceof UseCase) || !(targetElement instanceof UseCase)) {
			return UnexecutableCommand.INSTANCE;
		}
		final UseCase source = (UseCase) sourceElement;
		final UseCase target = (UseCase) targetElement;
		// As in the start stage, owner is the source, so the new Extend is placed under the
		// extending use case.
		final UseCase owner = (UseCase) findAncestor(source, UMLPackage.eINSTANCE.getUseCase(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canExtendUseCase(owner, source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		// A containment feature already on the request is kept; only a missing one is set to the
		// use case's extend list.
		if (request.getContainmentFeature() == null) {
			request.setContainmentFeature(UMLPackage.eINSTANCE.getUseCase_Extend());
		}
		return wrapCommand(new CreateExtendRelationshipCommand(request, owner, source, target));
	}

	public Command createClassifierAssociationCommand(CreateRelationshipRequest request) {
		EObject sourceElement = request.getSource();
		if (!(sourceElement instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		final Classifier source = (Classifier) sourceElement;
		// Because the source is already a Classifier, the search stops at the source and owner
		// equals source.
		final Classifier owner = (Classifier) findAncestor(source, UMLPackage.eINSTANCE.getClassifier(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// Same rule as the final check, but with a null general end.
		if (!RelationshipRules.canGeneralize(owner, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {

		};
	}

	public Command createGeneralizationCommand(CreateRelationshipRequest request) {
		EObject sourceElement = request.getSource();
		EObject targetElement = request.getTarget();
		if (!(sourceElement instanceof Classifier) || !(targetElement instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		final Classifier source = (Classifier) sourceElement;
		final Classifier target = (Classifier) targetElement;
		// Owner is again the source, so the generalization is stored in the specific classifier.
		final Classifier owner = (Classifier) findAncestor(source, UMLPackage.eINSTANCE.getClassifier(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canGeneralize(owner, source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			// Defaults storage to the owner's generalization list, which
			// GeneralizationCreateCommand fills when the superclass creates the element in the
			// edited classifier.
			request.setContainmentFeature(UMLPackage.eINSTANCE.getClassifier_Generalization());
		}
		return wrapCommand(new GeneralizationCreateCommand(request, owner, source, target));
	}

	public Command createUseCaseDependencyCommand(CreateRelationshipRequest request) {
		EObject sourceElement = request.getSource();
		if (!(sourceElement instanceof UseCase)) {
			return UnexecutableCommand.INSTANCE;
		}
		final UseCase source = (UseCase) sourceElement;
		// The source use case is its own owner, as in the extend case.
		final UseCase owner = (UseCase) findAncestor(source, UMLPackage.eINSTANCE.getUseCase(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// A null target checks only whether this use case may include anything.
		if (!RelationshipRules.canIncludeUseCase(owner, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	public Command createIncludeCommand(CreateRelationshipRequest request) {
		EObject sourceElement = request.getSource();
		EObject targetElement = request.getTarget();
		if (!(sourceElement instanceof UseCase) || !(targetElement instanceof UseCase)) {
			return UnexecutableCommand.INSTANCE;
		}
		final UseCase source = (UseCase) sourceElement;
		final UseCase target = (UseCase) targetElement;
		// Owner is the including use case, so the new Include is stored under it.
		final UseCase owner = (UseCase) findAncestor(source, UMLPackage.eINSTANCE.getUseCase(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canIncludeUseCase(owner, source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			// Only a missing containment feature is defaulted, here to the use case's include
			// list.
			request.setContainmentFeature(UMLPackage.eINSTANCE.getUseCase_Include());
		}
		return wrapCommand(new IncludeRelationshipCommand(request, owner, source, target));
	}

	public Command createPackageAssociationCommand(CreateRelationshipRequest request) {
		EObject sourceElement = request.getSource();
		if (!(sourceElement instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}
		final Type source = (Type) sourceElement;
		// A Type is not itself a Package, so the search climbs the eContainer links. For example,
		// a type held directly in a package yields that package. A type with no Package above it
		// yields null and an unexecutable command.
		final Package owner = (Package) findAncestor(source, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		// A null target asks only whether this type may take part in an association under that
		// package.
		if (!RelationshipRules.canAssociate(owner, source, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	public Command createPackageMembershipCommand(CreateRelationshipRequest request) {
		EObject sourceElement = request.getSource();
		EObject targetElement = request.getTarget();
		if (!(sourceElement instanceof Type) || !(targetElement instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}
		final Type source = (Type) sourceElement;
		final Type target = (Type) targetElement;
		// The owning package is found from the source alone; the target's own package is not
		// consulted.
		final Package owner = (Package) findAncestor(source, UMLPackage.eINSTANCE.getPackage(), request.getElementType());
		if (owner == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canAssociate(owner, source, target)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			// New associations are stored as packaged elements of the nearest package above the
			// source.
			request.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		return wrapCommand(new CreateAssociationRelationshipCommand(request, owner, source, target));
	}
}
