/*
 * Turns delete and link-creation requests on a node into model commands. A delete gathers a
 * destroy command from each edge attached to the host view, then destroys the element itself.
 * Generalization and association requests are split by whether a target is known yet. With only a
 * source, the code checks whether a link may start there. With both ends, it builds the
 * relationship inside a container looked up from the source. Any other relationship request goes
 * to the superclass.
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

public class SemanticEditPolicy4 extends UmlSemanticEditPolicy {

	@Override
	public Command destroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = new CompoundCommand();
		Collection connectedEdges = new ArrayList();
		// Both outgoing and incoming edges are collected, since removing the node must also remove
		// links that end at it.
		View view = (View) getHost().getModel();
		connectedEdges.addAll(view.getSourceEdges());
		connectedEdges.addAll(view.getTargetEdges());
		for (Iterator it = connectedEdges.iterator(); it.hasNext();) {
			Edge edge = (Edge) it.next();
			EditPart part = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(edge);
			ActorEditPart ap = (ActorEditPart) getHost();
			// Each edge's edit part builds its own delete command from a fresh destroy request
			// that keeps the original confirmation flag and uses the host's editing domain.
			Command cmd = part
					.getCommand(new EditCommandRequestWrapper(
							new DestroyElementRequest(ap
									.getEditingDomain(), req
									.isConfirmationRequired()),
							Collections.EMPTY_MAP));
			cc.add(cmd);
		}
		// Added last, so the compound command removes the connected links before the element they
		// attach to.
		cc.add(wrapCommand(new DestroyElementCommand(req)));

		return cc;
	}

	@Override
	public Command createRelationshipCommand(CreateRelationshipRequest req) {
		if (UseCaseElementTypes.GENERALIZATION == req.getElementType()) {
			// A null target means only the source has been picked so far, so only the start of the
			// link is checked.
			return req.getTarget() == null ? getCreateClassifierLinkCommand(req) : getCreateGeneralizationCommand(req);
		} else 		if (UseCaseElementTypes.ASSOCIATION == req.getElementType()) {
			return req.getTarget() == null ? getCreatePackageLinkCommand(req) : getCreatePackagedElementCommand(req);
		}
		return super.createRelationshipCommand(req);
	}

	public Command getCreateClassifierLinkCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		Classifier sourceClassifier = (Classifier) source;
		// The container comes from findAncestor, asked for a Classifier above the source for this
		// element type; without one, no generalization can be made.
		Classifier container = (Classifier) findAncestor(sourceClassifier, UMLPackage.eINSTANCE.getClassifier(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canGeneralize(container, sourceClassifier, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		// An empty GEF command counts as executable, which lets the link start while changing
		// nothing in the model.
		return new Command() {};
	}

	public Command getCreateGeneralizationCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof Classifier) || !(target instanceof Classifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		Classifier sourceClassifier = (Classifier) source;
		Classifier targetClassifier = (Classifier) target;
		Classifier container = (Classifier) findAncestor(sourceClassifier, UMLPackage.eINSTANCE.getClassifier(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canGeneralize(container, sourceClassifier, targetClassifier)) {
			return UnexecutableCommand.INSTANCE;
		}
		// The generalization is stored in the container classifier's generalizations unless the
		// request already names a feature.
		if (req.getContainmentFeature() == null) {
			req.setContainmentFeature(UMLPackage.eINSTANCE.getClassifier_Generalization());
		}
		return wrapCommand(new GeneralizationCreateCommand(req, container, sourceClassifier, targetClassifier));
	}
	

	public Command getCreatePackageLinkCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		if (!(source instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}
		Type sourceType = (Type) source;
		// Associations instead need a Package, looked up from the source type in the same way.
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findAncestor(sourceType, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canAssociate(container, sourceType, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {};
	}

	public Command getCreatePackagedElementCommand(CreateRelationshipRequest req) {
		EObject source = req.getSource();
		EObject target = req.getTarget();
		if (!(source instanceof Type) || !(target instanceof Type)) {
			return UnexecutableCommand.INSTANCE;
		}
		Type sourceType = (Type) source;
		Type targetType = (Type) target;
		org.eclipse.uml2.uml.Package container = (org.eclipse.uml2.uml.Package) findAncestor(sourceType, UMLPackage.eINSTANCE.getPackage(), req.getElementType());
		if (container == null) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canAssociate(container, sourceType, targetType)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (req.getContainmentFeature() == null) {
			// The new association goes into the package's packaged elements unless the request
			// already names another feature.
			req.setContainmentFeature(UMLPackage.eINSTANCE.getPackage_PackagedElement());
		}
		return wrapCommand(new CreateAssociationRelationshipCommand(req, container, sourceType, targetType));
	}
}
