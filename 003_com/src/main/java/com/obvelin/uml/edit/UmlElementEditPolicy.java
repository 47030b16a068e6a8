/*
 * Builds GEF commands for destroying a diagram element together with its attached edges, for
 * creating relationships and for reorienting them. Relationship creation dispatches on the
 * requested element type. Dependency, realization and usage become packaged elements of a Package
 * found through getRelationshipContainer. Constrained-element, supplier and client links set a
 * reference feature on the source. Each creation path checks the source and target types and a
 * RelationshipRules predicate, and returns UnexecutableCommand.INSTANCE when either fails.
 * Reorient requests dispatch on the edge's visual ID to a dedicated command, with unknown IDs
 * going to the superclass.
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
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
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

public class UmlElementEditPolicy extends AbstractEditHelper {

	@Override
	public Command getDestroyElementCommand(final DestroyElementRequest req) {

		// Edge destroy commands are added before the element's own destroy command, so they run
		// first inside the compound.
		CompoundCommand cmd = new CompoundCommand();

		// delete all attached edges
		Collection edges = new LinkedHashSet();
		// A LinkedHashSet keeps list order and holds each edge once, so an edge that starts and
		// ends on this view is destroyed a single time.
		View v = (View) getHost().getModel();
		edges.addAll(v.getSourceEdges());
		edges.addAll(v.getTargetEdges());
		for (Iterator iter = edges.iterator(); iter.hasNext();) {
			Edge e = (Edge) iter.next();
			// Attached edges without an edit part in the viewer registry are skipped; the
			// confirmation flag of the original request is passed on.
			EditPart editPart = (EditPart) getHost().getViewer()
					.getEditPartRegistry().get(e);
			if (editPart == null) {
				continue;
			}
			// Each edge is destroyed through its own edit part with a fresh DestroyElementRequest
			// in the host's editing domain and an empty parameter map; the host must be a
			// UmlElementEditPart for the cast.
			Command command = editPart
					.getCommand(new EditCommandRequestWrapper(
							new DestroyElementRequest(
									((UmlElementEditPart) getHost())
											.getEditingDomain(), req
											.isConfirmationRequired()),
							Collections.EMPTY_MAP));
			cmd.add(command);
		}

		DestroyElementCommand deCmd = new DestroyElementCommand(req) {
			public EObject getElementToDestroy() {
				View view = (View) getHost().getModel();
				// A view annotated "Shortcut" is itself the element destroyed, so deleting a
				// shortcut does not remove the semantic element it shows.
				if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
					return view;
				}
				return super.getElementToDestroy();
			}
		};
		// The EMF destroy command is wrapped so it can join the GEF compound command.
		cmd.add(getGEFWrapper(deCmd));
		return cmd;

	}

	@Override
	public Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Types are compared by identity with the ClassDiagramElementTypes constants; unmatched
		// types fall through to the superclass.
		IElementType requestType = req.getElementType();
		if (ClassDiagramElementTypes.DEPENDENCY_4002 == requestType) {
			// A null target means only the source is chosen so far. Dependency, realization and
			// usage then run the source-side checks in the createElementInPackage methods, while
			// the three reference links return null.
			if (req.getTarget() == null) {
				return createElementInPackage(req);
			} else {
				return createPackageLink(req);
			}
		} else if (ClassDiagramElementTypes.CONSTRAINT_CONSTRAINED_ELEMENT_4004 == requestType) {
			if (req.getTarget() == null) {
				return null;
			} else {
				return createConstraintLink(req);
			}
		} else if (ClassDiagramElementTypes.DEPENDENCY_SUPPLIER_4006 == requestType) {
			if (req.getTarget() == null) {
				return null;
			} else {
				return createDependencySupplierLink(req);
			}
		} else if (ClassDiagramElementTypes.DEPENDENCY_CLIENT_4007 == requestType) {
			if (req.getTarget() == null) {
				return null;
			} else {
				return createDependencyClientLink(req);
			}
		} else if (ClassDiagramElementTypes.REALIZATION_4010 == requestType) {
			if (req.getTarget() == null) {
				return createElementInPackageAlt(req);
			} else {
				return createPackageLinkAlt(req);
			}
		} else if (ClassDiagramElementTypes.USAGE_4013 == requestType) {
			if (req.getTarget() == null) {
				return createElementInPackageOther(req);
			} else {
				return createPackageLinkOther(req);
			}
		}
		return super.getCreateRelationshipCommand(req);
	}

	public Command createElementInPackage(
			final CreateRelationshipRequest request) {

		// The source must be a NamedElement; its enclosing Package from getRelationshipContainer
		// is the container the relationship would live in.
		EObject container = request.getSource();
		if (!(container instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		final NamedElement owner = (NamedElement) container;
		final org.eclipse.uml2.uml.Package realContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				owner, UMLPackage.eINSTANCE.getPackage(), request
						.getElementType());

		if (null == realContainer) {
			return UnexecutableCommand.INSTANCE;
		}
		// No target is chosen yet, so null is passed as the target to the rule.
		if (!RelationshipRules.canCreateDependency(
				realContainer, owner, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	public Command createPackageLink(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		// Both ends must be NamedElements, or the command is unexecutable.
		if (!(source instanceof NamedElement)
				|| !(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		final NamedElement sourceElement = (NamedElement) source;
		final NamedElement targetElement = (NamedElement) target;
		// The container comes from the source side only; the target's package plays no part.
		org.eclipse.uml2.uml.Package realContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				sourceElement, UMLPackage.eINSTANCE.getPackage(), request
						.getElementType());

		if (null == realContainer) {
			return UnexecutableCommand.INSTANCE;
		}
		// Both ends and the container must satisfy the dependency rule.
		if (!RelationshipRules.canCreateDependency(
				realContainer, sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		// The containment feature defaults to Package.packagedElement only when the request has
		// none, so a feature set earlier is kept; this changes the request itself.
		if (request.getContainmentFeature() == null) {
			request
					.setContainmentFeature(UMLPackage.eINSTANCE
							.getPackage_PackagedElement());
		}
		// The command receives the request, the package container and both ends.
		CreatePackagedElementCommand cmd = new CreatePackagedElementCommand(
				request, realContainer, sourceElement, targetElement);
		return getGEFWrapper(cmd);
	}

	public Command createConstraintLink(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		// The source must be the Constraint and the target any Element; the link is stored in the
		// constraint's constrainedElement feature.
		if (!(source instanceof Constraint) || !(target instanceof Element)) {
			return UnexecutableCommand.INSTANCE;
		}
		Constraint constraint = (Constraint) source;
		Element element = (Element) target;
		if (!RelationshipRules.canCreateConstrainedElementLink(constraint, element)) {
			return UnexecutableCommand.INSTANCE;
		}
		// The SetRequest names the source object, the feature and the element to set.
		SetRequest r = new SetRequest(source, UMLPackage.eINSTANCE
				.getConstraint_ConstrainedElement(), element);
		return getGEFWrapper(new SetValueCommand(r));
	}

	public Command createDependencySupplierLink(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		// The Dependency is the source, and the chosen NamedElement is set on its supplier
		// feature.
		if (!(source instanceof Dependency)
				|| !(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency dependency = (Dependency) source;
		NamedElement source3 = (NamedElement) target;
		if (!RelationshipRules.canCreateSupplierLink(dependency, source3)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest r = new SetRequest(source, UMLPackage.eINSTANCE
				.getDependency_Supplier(), source3);
		return getGEFWrapper(new SetValueCommand(r));
	}

	public Command createDependencyClientLink(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		// Same checks as the supplier link, but the target is set on the Dependency's client
		// feature.
		if (!(source instanceof Dependency)
				|| !(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		Dependency dependency = (Dependency) source;
		NamedElement element = (NamedElement) target;
		if (!RelationshipRules.canCreateClientLink(dependency, element)) {
			return UnexecutableCommand.INSTANCE;
		}
		SetRequest r = new SetRequest(source, UMLPackage.eINSTANCE
				.getDependency_Client(), element);
		return getGEFWrapper(new SetValueCommand(r));
	}

	/**
	 * Same source-side checks as createElementInPackage, but with the realization rule.
	 */
	public Command createElementInPackageAlt(
			final CreateRelationshipRequest request) {
		EObject container = request.getSource();
		if (!(container instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		final NamedElement owner = (NamedElement) container;
		final org.eclipse.uml2.uml.Package realContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				owner, UMLPackage.eINSTANCE.getPackage(), request
						.getElementType());

		if (null == realContainer) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateRealization(
				realContainer, owner, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	/**
	 * Mirrors createPackageLink with the realization rule and a CreateLinkCommand.
	 */
	public Command createPackageLinkAlt(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof NamedElement)
				|| !(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		final NamedElement sourceElement = (NamedElement) source;
		final NamedElement targetElement = (NamedElement) target;
		org.eclipse.uml2.uml.Package realContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				sourceElement, UMLPackage.eINSTANCE.getPackage(), request
						.getElementType());

		if (null == realContainer) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateRealization(
				realContainer, sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			request
					.setContainmentFeature(UMLPackage.eINSTANCE
							.getPackage_PackagedElement());
		}
		CreateLinkCommand cmd = new CreateLinkCommand(request, realContainer,
				sourceElement, targetElement);
		return getGEFWrapper(cmd);
	}

	/**
	 * Same source-side checks as createElementInPackage, but with the usage rule.
	 */
	public Command createElementInPackageOther(
			final CreateRelationshipRequest request) {
		EObject container = request.getSource();
		if (!(container instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		final NamedElement owner = (NamedElement) container;
		final org.eclipse.uml2.uml.Package realContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				owner, UMLPackage.eINSTANCE.getPackage(), request
						.getElementType());

		if (null == realContainer) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateUsage(
				realContainer, owner, null)) {
			return UnexecutableCommand.INSTANCE;
		}
		return new Command() {
		};
	}

	/**
	 * Mirrors createPackageLink with the usage rule; the element is built by a
	 * CreateGeneralizationLinkCommand.
	 */
	public Command createPackageLinkOther(CreateRelationshipRequest request) {
		EObject source = request.getSource();
		EObject target = request.getTarget();
		if (!(source instanceof NamedElement)
				|| !(target instanceof NamedElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		final NamedElement sourceElement = (NamedElement) source;
		final NamedElement targetElement = (NamedElement) target;
		org.eclipse.uml2.uml.Package realContainer = (org.eclipse.uml2.uml.Package) getRelationshipContainer(
				sourceElement, UMLPackage.eINSTANCE.getPackage(), request
						.getElementType());

		if (null == realContainer) {
			return UnexecutableCommand.INSTANCE;
		}
		if (!RelationshipRules.canCreateUsage(
				realContainer, sourceElement, targetElement)) {
			return UnexecutableCommand.INSTANCE;
		}
		if (request.getContainmentFeature() == null) {
			request
					.setContainmentFeature(UMLPackage.eINSTANCE
							.getPackage_PackagedElement());
		}
		CreateGeneralizationLinkCommand cmd = new CreateGeneralizationLinkCommand(
				request, realContainer, sourceElement, targetElement);
		return getGEFWrapper(cmd);
	}
	
	@Override
	public Command getReorientRelationshipCommand(ReorientRelationshipRequest request) {
		// IDs 4002, 4010 and 4013 match the suffixes of DEPENDENCY_4002, REALIZATION_4010 and
		// USAGE_4013; any other ID goes to the superclass.
		int type = getVisualID(request);
        switch (type) { 
        	case 4002:
        		return getGEFWrapper(new ReorientDependencyCommand(request));
        	case 4010:
        		return getGEFWrapper(new RealizationReorientCommand(request));
        	case 4013:
        		return getGEFWrapper(new ReorientConnectorCommand(request));
        }
        return super.getReorientRelationshipCommand(request);
	}
	
	@Override
	public Command getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest request) {
		// IDs 4004, 4006 and 4007 match CONSTRAINT_CONSTRAINED_ELEMENT_4004,
		// DEPENDENCY_SUPPLIER_4006 and DEPENDENCY_CLIENT_4007; any other ID goes to the
		// superclass.
		int type = getVisualID(request);
        switch (type) {
        	case 4004:
        		return getGEFWrapper(new ReorientReferenceSourceCommand(request));
        	case 4006:
        		return getGEFWrapper(new ReorientReferenceTargetCommand(request));
        	case 4007:
        		return getGEFWrapper(new ReorientDependencyCommand4(request));
        }
        return super.getReorientReferenceRelationshipCommand(request);
	}
}
