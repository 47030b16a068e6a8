/*
 * Keeps a package's use case diagram in step with the UML model: node children are refreshed
 * through the base class, then edges are rebuilt from the model's relationships. refreshSemantic
 * drives the pass; refreshConnections walks the diagram's view tree, records which view shows each
 * element, and collects a ConnectionDescriptor for each extend, generalization, include and
 * association that the mapped elements own. Edges that match a descriptor stay, all other edges
 * are deleted, and the descriptors left over become new edges through the edit parts' connection
 * commands. The pending list and the element map hold data only during one refreshConnections
 * call.
 */
package com.obvelin.uml.usecase;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.DeferredLayoutCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalConnectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

// define a connection policy for use case diagram
public class UseCaseConnectionPolicy extends CanonicalConnectionEditPolicy {
	/**
	 * return the semantic children elements of the Package element
	 */
	public List getSemanticChildrenList() {
		// extract children elements from host element
		List result = new LinkedList();
		// The host view's element must be a UML Package; any other element fails the cast below.
		EObject element = ((View) getHost().getModel()).getElement();
		View model = (View) getHost().getModel();
		Iterator it = ((org.eclipse.uml2.uml.Package) element).getPackagedElements().iterator();
		while (it.hasNext()) {
			EObject childElement = (EObject) it.next();
			// Any id other than the three cases below leaves the child out of the result.
			int id = UMLUseCaseVisualIDRegistry.getVisualIDForNode(model,
					childElement);
			// keep only children mapped to a top-level node visual id
			switch (id) {
			case 1001: // actor
				result.add(childElement);
				break;
			case 1002: // use case
				result.add(childElement);
				break;
			case 1003: // system
				result.add(childElement);
				break;
			}
		}

		return result;
	}

	// delete views whose element is an unresolved proxy
	public boolean shouldDeleteView(View view) {
		// Only views whose set element is an unresolved proxy are removed; views without an
		// element stay.
		if (view.isSetElement() && view.getElement() != null
				&& view.getElement().eIsProxy()) {
			return true;
		}
		return false;
	}

	public boolean shouldIncludeConnection(Edge edge, Collection checkedViewes) {

		return false;
	}

	public String getDefaultFactoryHint() {
		return null;
	}

	// connections are handled by refreshConnections()
	public List getSemanticConnectionsList() {
		return java.util.Collections.EMPTY_LIST;
	}

	public EObject getSourceElement(EObject relationship) {
		return null;
	}

	public EObject getTargetElement(EObject relationship) {
		return null;
	}

	// brand new implementation of refreshSemantic. do not call superclass
	public void refreshSemantic() {
		// Children come first, so the node views they add are already in the diagram when
		// refreshConnections walks it to map elements to views.
		List createdViews = new LinkedList();
		createdViews.addAll(refreshSemanticChildren());

		List createdConnectionViews = new LinkedList();
		createdConnectionViews.addAll(refreshSemanticConnections());
		createdConnectionViews.addAll(refreshConnections());

		// Example: one new node gets no layout, while two or more are laid out together;
		// connection views are never passed to the layout.
		if (createdViews.size() > 1) {
			// perform a layout of the container
			DeferredLayoutCommand layoutCmd = new DeferredLayoutCommand(host()
					.getEditingDomain(), createdViews, host());
			executeCommand(new ICommandProxy(layoutCmd));
		}

		// Nodes and edges created in this pass are handed to makeViewsImmutable together.
		createdViews.addAll(createdConnectionViews);
		makeViewsImmutable(createdViews);
	}

	/**
	 * Filled by the collect methods during mapViewElements and used up by refreshConnections; it
	 * can hold duplicates when one element has several mapped views.
	 */
	private Collection pendingConnections = new LinkedList();
	/**
	 * Maps each model element to the last mapped view that shows it; a later view for the same
	 * element replaces the earlier one.
	 */
	private Map elementViews = new HashMap();

	/**
	 * Refresh pending connections.
	 */
	private Collection refreshConnections() {
		try {
			// Mapping must run first, because it fills both elementViews and pendingConnections,
			// which the edge matching and createConnections read.
			mapViewElements(getDiagram());
			// edges matching a pending connection are kept, the remaining edges are deleted
			Collection views = new LinkedList(getDiagram().getEdges());
			for (Iterator iter = views.iterator(); iter.hasNext();) {
				Edge view = (Edge) iter.next();
				EObject element = view.getElement();
				EObject src = view.getSource().getElement();
				EObject dst = view.getTarget().getElement();
				int type = UMLUseCaseVisualIDRegistry.getVisualID(view);
				boolean matched = false;
				for (Iterator iter2 = pendingConnections.iterator(); iter2
						.hasNext();) {
					ConnectionDescriptor pending = (ConnectionDescriptor) iter2
							.next();
					// Identity comparison. An edge is kept at most once, but it removes every
					// identical descriptor. Example: a use case shown in two views has its extend
					// collected twice; the first matching edge removes both descriptors, so a
					// second identical edge finds none and is deleted.
					if (element == pending.getElement()
							&& src == pending.getSource()
							&& dst == pending.getTarget()
							&& type == pending.getTypeId()) {
						if (!matched) {
							iter.remove();
							matched = true;
						}
						iter2.remove();
					}
				}
			}
			// Deletes every edge that matched no descriptor.
			deleteViews(views.iterator());
			// Only descriptors that no edge matched remain, so only the missing edges are created.
			return createConnections(pendingConnections);
		} finally {
			// Cleared even when an exception is thrown, so the next refresh starts from empty
			// state.
			pendingConnections.clear();
			elementViews.clear();
		}
	}

	private void mapViewElements(View view) {
		EObject element = view.getElement();
		// Only the diagram itself (VISUAL_ID) and the node ids listed below are mapped; views with
		// other ids are only descended into.
		switch (UMLUseCaseVisualIDRegistry.getVisualID(view)) {
		case UseCaseDiagramEditPart.VISUAL_ID:
		case 1001:
		case 1002:
		case 1003:
		case 2002:
			elementViews.put(element, view);
			// Relations are collected once per mapped view, so an element shown in two views
			// contributes its relations twice.
			collectElementRelations(element, getDiagram());
		}

		// Recurses into every child view, whatever its id.
		for (Iterator iter = view.getChildren().iterator(); iter.hasNext();) {
			View parent = (View) iter.next();
			mapViewElements(parent);
		}
	}

	private Collection createConnections(Collection descriptors) {
		// Nothing pending gives the shared immutable empty list.
		if (descriptors.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		List views = new LinkedList();
		for (Iterator it = descriptors.iterator(); it.hasNext();) {
			ConnectionDescriptor descriptor = (ConnectionDescriptor) it.next();
			EditPart sourceEP = getEditPart(descriptor.getSource());
			EditPart targetEP = getEditPart(descriptor.getTarget());
			// A descriptor whose source or target has no mapped view or no registered edit part
			// produces no edge.
			if (sourceEP == null || targetEP == null) {
				continue;
			}
			// The descriptor's adaptable becomes the semantic adapter, which is the model
			// relationship itself for descriptors built from an element.
			CreateConnectionViewRequest.ConnectionViewDescriptor viewDescriptor = new CreateConnectionViewRequest.ConnectionViewDescriptor(
					descriptor.getAdaptable(), null /* semanticHint */,
					ViewUtil.APPEND, false /* no need to persist visual id */,
					((IGraphicalEditPart) getHost())
							.getDiagramPreferencesHint());
			CreateConnectionViewRequest ccr = new CreateConnectionViewRequest(
					viewDescriptor);
			// Connection creation runs in two phases: the start request goes to the source edit
			// part, whose returned command is not used, then the end request goes to the target,
			// which returns the command that is executed.
			ccr.setType(RequestConstants.REQ_CONNECTION_START);
			ccr.setSourceEditPart(sourceEP);
			sourceEP.getCommand(ccr);
			ccr.setTargetEditPart(targetEP);
			ccr.setType(RequestConstants.REQ_CONNECTION_END);
			Command cmd = targetEP.getCommand(ccr);
			// A null or non-executable command skips this edge without any error.
			if (cmd != null && cmd.canExecute()) {
				executeCommand(cmd);
				// After execution the request's new object is the adapter for the created edge
				// view; these adapters form the method's result.
				IAdaptable viewAdapter = (IAdaptable) ccr.getNewObject();
				if (viewAdapter != null) {
					views.add(viewAdapter);
				}
			}
		}
		return views;
	}

	/**
	 * Returns null when the element has no mapped view or the viewer has no edit part for that
	 * view.
	 */
	private EditPart getEditPart(EObject domainModelElement) {
		View view = (View) elementViews.get(domainModelElement);
		if (view != null) {
			return (EditPart) getHost().getViewer().getEditPartRegistry().get(
					view);
		}
		return null;
	}

	private void collectElementRelations(EObject element, Diagram view) {
		EClass eClass = element.eClass();
		notifyElement(element, eClass, view);
		collectRelations(element, eClass);
	}

	/**
	 * Each collector checks the metaclass itself, so every element passes through all four and
	 * only the matching ones add descriptors.
	 */
	private void collectRelations(EObject element, EClass eClass) {
		collectExtends(element, eClass);
		collectGeneralizations(element, eClass);
		collectIncludes(element, eClass);
		collectAssociations(element, eClass);
	}

	private void notifyElement(EObject element, EClass eClass, Diagram view) {
	}

	private void collectExtends(EObject element, EClass eClass) {
		// Only use cases own extends; each one with link id 3001 gives a descriptor from the
		// extension to the extended case, and the instanceof checks also skip null ends.
		if (UMLPackage.eINSTANCE.getUseCase().isSuperTypeOf(eClass)) {
			for (Iterator it = ((UseCase) element).getExtends().iterator(); it
					.hasNext();) {
				EObject connectionObj = (EObject) it.next();
				int type = UMLUseCaseVisualIDRegistry
						.getVisualIDForLink(connectionObj);
				if (3001 == type) {
					if (((Extend) connectionObj).getExtendedCase() instanceof EObject) {
						EObject to1 = (EObject) ((Extend) connectionObj)
								.getExtendedCase();
						if (((Extend) connectionObj).getExtension() instanceof EObject) {
							EObject from1 = (EObject) ((Extend) connectionObj)
									.getExtension();
							pendingConnections.add(new ConnectionDescriptor(this,
									from1, to1, connectionObj, type));
						}
					}
				}
			}
			return;
		}
	}

	private void collectGeneralizations(EObject element, EClass eClass) {
		// Applies to any Classifier, actors and use cases included: generalizations with link id
		// 3002 go from the specific to the general classifier.
		if (UMLPackage.eINSTANCE.getClassifier().isSuperTypeOf(eClass)) {
			for (Iterator it = ((Classifier) element).getGeneralizations()
					.iterator(); it.hasNext();) {
				EObject connectionObj = (EObject) it.next();
				int type = UMLUseCaseVisualIDRegistry
						.getVisualIDForLink(connectionObj);
				if (3002 == type) {
					if (((Generalization) connectionObj).getGeneral() instanceof EObject) {
						EObject to2 = (EObject) ((Generalization) connectionObj)
								.getGeneral();
						if (((Generalization) connectionObj).getSpecific() instanceof EObject) {
							EObject from2 = (EObject) ((Generalization) connectionObj)
									.getSpecific();
							pendingConnections.add(new ConnectionDescriptor(this,
									from2, to2, connectionObj, type));
						}
					}
				}
			}
			return;
		}
	}

	private void collectIncludes(EObject element, EClass eClass) {
		// Includes with link id 3003 go from the including case to the addition.
		if (UMLPackage.eINSTANCE.getUseCase().isSuperTypeOf(eClass)) {
			for (Iterator it = ((UseCase) element).getIncludes().iterator(); it
					.hasNext();) {
				EObject connectionObj = (EObject) it.next();
				int type = UMLUseCaseVisualIDRegistry
						.getVisualIDForLink(connectionObj);
				if (3003 == type) {
					if (((Include) connectionObj).getAddition() instanceof EObject) {
						EObject to3 = (EObject) ((Include) connectionObj)
								.getAddition();
						if (((Include) connectionObj).getIncludingCase() instanceof EObject) {
							EObject from3 = (EObject) ((Include) connectionObj)
									.getIncludingCase();
							pendingConnections.add(new ConnectionDescriptor(this,
									from3, to3, connectionObj, type));
						}
					}
				}
			}
			return;
		}
	}

	private void collectAssociations(EObject element, EClass eClass) {
		// Only packages contribute associations. An association gets a descriptor only when
		// getEndTypes() has one or two entries; any other count gives null and it is skipped. With
		// two, the first is the target and the second the source, as CreateAssociationRelationshipCommand
		// creates the target's end first.
		if (UMLPackage.eINSTANCE.getPackage().isSuperTypeOf(eClass)) {
			for (Iterator it = ((org.eclipse.uml2.uml.Package) element).getPackagedElements()
					.iterator(); it.hasNext();) {
				EObject connectionObj = (EObject) it.next();
				int type = UMLUseCaseVisualIDRegistry
						.getVisualIDForLink(connectionObj);
				if (3004 == type) {
					// Example: end types [Actor A, UseCase U] give to4 = A and from4 = U; a single
					// end type [U] gives U for both ends.
					EObject to4 = (EObject) (((Association) connectionObj)
							.getEndTypes().size() == 1
							|| ((Association) connectionObj).getEndTypes().size() == 2 ? ((Association) connectionObj)
							.getEndTypes().get(0)
							: null);
					if (to4 instanceof EObject) {
						EObject from4 = (EObject) ((Association) connectionObj).getEndTypes().get(
								((Association) connectionObj).getEndTypes().size() - 1);
						if (from4 instanceof EObject) {
							pendingConnections.add(new ConnectionDescriptor(this,
									from4, to4, connectionObj, type));
						}
					}
				}
			}
			return;
		}
	}

	/**
	 * The Diagram that contains the host's view, which need not be the host view itself.
	 */
	private Diagram getDiagram() {
		return ((View) getHost().getModel()).getDiagram();
	}
}
