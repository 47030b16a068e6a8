package com.obvelin.uml.obf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetViewMutabilityCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.activity.part.UMLVisualIDRegistry;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * A Canonical edit policy which manages views for local preconditions of an {@link Action}.
 * <P>
 * This edit policy is used to maintain views for Local preconditions that already exist as
 * constraints owned by an {@link Action}.
 */
public class LocalPreconditionsCanonicalEditPolicy extends CanonicalEditPolicy {

	/**
	 * The base refresh sees no semantic children; the precondition views are created by
	 * createMissingPreconditionViews instead.
	 */
	public List getSemanticChildrenList() {
		return Collections.EMPTY_LIST;

	}

	/**
	 * Only shortcut views whose element is set but missing or unresolved are deleted.
	 */
	public boolean shouldDeleteView(View view) {
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			// isSetElement separates a view whose element was set and is now null or an unresolved
			// proxy from a view that never had an element.
			if (view.isSetElement() && (view.getElement() == null || view.getElement().eIsProxy())) {
				return true;
			}
			return false;
		}
		return false;

	}

	public String getDefaultFactoryHint() {
		return null;

	}

	/**
	 * Refreshes the semantic children, then creates the missing views of the local preconditions
	 * and makes all these views immutable.
	 */
	public void refreshSemantic() {
		// The semantic refresh runs first. Views created by either step end up in the one list
		// made immutable.
		List elements = new LinkedList();
		elements.addAll(refreshSemanticChildren());
		elements.addAll(createMissingPreconditionViews());
		makeViewsImmutable(elements);

	}

	/**
	 * Creates views for missing local preconditions. It iterates over the local preconditions of a
	 * host {@link Action}.
	 * <P>
	 * Each local precondition with the visual ID 2028 that has no view on the diagram yet gets one.
	 * The view descriptors are passed in one request to create the views in bulk.
	 */
	private Collection createMissingPreconditionViews() {
		Collection createdViews = new LinkedList();
		// The host view must have an element. A host that is not an Action yields no candidates,
		// and createViews then returns an empty list.
		EObject host = ((View) getHost().getModel()).getElement();
		EClass eClass = host.eClass();
		Diagram diagram = getDiagram();
		// isSuperTypeOf also accepts every subclass of Action.
		if ((UMLPackage.eINSTANCE.getAction().isSuperTypeOf(eClass))) {
			for (Iterator iter = ((Action) host).getLocalPreconditions().iterator(); iter.hasNext();) {
				EObject childObject = (EObject) iter.next();
				if (2028 == UMLVisualIDRegistry.getNodeVisualID(
						diagram, childObject)) {
					createdViews.add(childObject);

				}
			}
		}

		// skip elements that already have a view on the diagram
		for (Iterator iter = getDiagram().getChildren().iterator(); iter.hasNext();) {
			View childView = (View) iter.next();
			EObject childObject = childView.getElement();

			// Only the diagram's direct children are checked, matched by element; a view nested
			// deeper does not count as existing.
			if (createdViews.contains(childObject)) {
				createdViews.remove(childObject);
			}
		}

		return createViews(createdViews);

	}

	/**
	 * Creates the views by issuing a CreateViewRequest. The created views are returned.
	 */
	private Collection createViews(Collection descriptors) {
		// Empty input returns at once, so no request, command or refresh happens.
		if (descriptors.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		List result = new ArrayList();
		for (Iterator iter = descriptors.iterator(); iter.hasNext();) {
			EObject descriptor = (EObject) iter.next();
			result.add(getViewDescriptor(descriptor));
		}
		Diagram diagram = getDiagram();
		EditPart diagramEditPart = getEditPart();
		CreateViewRequest request = getCreateViewRequest(result);
		// If the diagram edit part offers no command, one CreateCommand per descriptor is composed
		// into a single command.
		Command cmd = diagramEditPart.getCommand(request);
		if (cmd == null) {
			CompositeCommand cc = new CompositeCommand(DiagramUIMessages.AddCommand_Label);
			for (Iterator it = result.iterator(); it.hasNext();) {
				cc.compose(new CreateCommand(((IGraphicalEditPart) getHost()).getEditingDomain(),
						(CreateViewRequest.ViewDescriptor) it.next(), diagram));
			}
			cmd = new ICommandProxy(cc);
		}
		List newViews = Collections.EMPTY_LIST;
		// New views are read from the request only after the command has run. If it cannot
		// execute, the empty list is returned, yet the diagram is still refreshed.
		if (cmd != null && cmd.canExecute()) {
			// make the diagram view mutable before the views are created
			SetViewMutabilityCommand.makeMutable(
					new EObjectAdapter(((IGraphicalEditPart) diagramEditPart).getNotationView()))
					.execute();
			executeCommand(cmd);
			newViews = (List) request.getNewObject();
		}
		diagramEditPart.refresh();
		return newViews;

	}

	private EditPart getEditPart() {
		return (EditPart) getHost().getViewer().getEditPartRegistry().get(getDiagram());
	}

	private Diagram getDiagram() {
		return ((View) getHost().getModel()).getDiagram();
	}

}
