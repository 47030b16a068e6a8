/*
 * Keeps the notation diagram in step with the semantic model. Node views follow the diagram's
 * projects, and link views follow each project's dependencies and extensions. refreshSemantic
 * first syncs nodes through the base class and then runs createNewConnections. That method walks
 * the view tree with mapViewElements, which fills elementToView and queues each mapped element's
 * links in pendingConnections. Edges that match a queued link are kept, other edges are deleted,
 * and views are created for the links left in the queue.
 */
package com.obvelin.uml.project.projects.diagram.edit.policies;

import com.obvelin.uml.diagram.support.CanonicalElementInfo;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsPackage;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;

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
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.DeferredLayoutCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalConnectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class DiagramCanonicalEditPolicy extends CanonicalConnectionEditPolicy {

	/**
	 * Collects the host diagram element's projects whose node visual ID under the host view is
	 * 1001; other children get no node view. The host element must be a Diagram, or the cast
	 * fails.
	 */
	protected List getSemanticChildrenList() {
		List result = new LinkedList();
		EObject modelElement = ((View) getHost().getModel()).getElement();
		View containerView = (View) getHost().getModel();
		for (Iterator it = ((Diagram) modelElement).getProjects().iterator(); it
				.hasNext();) {
			EObject childElement = (EObject) it.next();
			int visualID = ProjectsVisualIDRegistry.getNodeVisualId(containerView,
					childElement);
			if (visualID == 1001) {
				result.add(childElement);
				continue;
			}
		}
		return result;
	}

	/**
	 * A view is removed only when its element is set, non-null and an unresolved EMF proxy, for
	 * example one whose resource could not be loaded. Views without an element are kept.
	 */
	protected boolean shouldDeleteView(View view) {
		if (view.isSetElement() && view.getElement() != null
				&& view.getElement().eIsProxy()) {
			return true;
		}
		return false;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * No semantic connections are reported to the base class, so link views are created and
	 * deleted only by createNewConnections.
	 */
	protected List getSemanticConnectionsList() {
		return Collections.EMPTY_LIST;
	}

	protected EObject getSourceElement(EObject relationship) {
		return null;
	}

	protected EObject getTargetElement(EObject relationship) {
		return null;
	}

	protected boolean shouldIncludeConnection(Edge connector, Collection children) {
		return false;
	}

	protected void refreshSemantic() {
		List createdViews = new LinkedList();
		createdViews.addAll(refreshSemanticChildren());

		List createdConnectionViews = new LinkedList();
		createdConnectionViews.addAll(refreshSemanticConnections());
		createdConnectionViews.addAll(createNewConnections());

		// Layout runs only when more than one node view was created, so with one or none the
		// existing positions stay. Connection views are never passed to the layout.
		if (createdViews.size() > 1) {
			// perform a layout of the container
			DeferredLayoutCommand layoutCmd = new DeferredLayoutCommand(host()
					.getEditingDomain(), createdViews, host());
			executeCommand(new ICommandProxy(layoutCmd));
		}

		createdViews.addAll(createdConnectionViews);
		makeViewsImmutable(createdViews);
	}

	/**
	 * Links found while mapping views, each held as source, target, link element and visual ID;
	 * collectDependencyAndExtensionConnections fills it and createNewConnections consumes it.
	 */
	private Collection pendingConnections = new LinkedList();

	private Map elementToView = new HashMap();

	/**
	 * Returns the adapters of newly created link views. mapViewElements must run first, because it
	 * is what fills both pendingConnections and elementToView.
	 */
	private Collection createNewConnections() {
		try {
			// establish mapping between elements and views
			mapViewElements(getHostDiagram());

			// edges matching a pending connection are kept; the remaining edges are deleted
			Collection viewConnections = new LinkedList(getHostDiagram()
					.getEdges());
			// An edge is kept only when its element, source, target and visual ID all match a
			// pending link. The matched entries are dropped, so only links with no edge remain to be
			// created.
			for (Iterator it = viewConnections.iterator(); it.hasNext();) {
				Edge edge = (Edge) it.next();
				EObject element = edge.getElement();
				EObject source = edge.getSource().getElement();
				EObject target = edge.getTarget().getElement();
				int visualID = ProjectsVisualIDRegistry.getVisualId(edge);
				boolean matched = false;
				for (Iterator iter = pendingConnections.iterator(); iter
						.hasNext();) {
					CanonicalElementInfo info = (CanonicalElementInfo) iter
							.next();
					// The comparison is by identity, and the inner loop does not stop at the first
					// hit. If a link was queued twice, for example because two views map the same
					// project, one edge clears every copy.
					if (element == info.getElement()
							&& source == info.getSource()
							&& target == info.getTarget()
							&& visualID == info.getIndex()) {
						matched = true;
						iter.remove();
					}
				}
				if (matched) {
					it.remove();
				}
			}
			deleteViews(viewConnections.iterator());
			return createConnectionViews(pendingConnections);
		} finally {
			// Clearing in finally, even when deletion or creation throws, keeps stale links and
			// views out of the next refresh.
			pendingConnections.clear();
			elementToView.clear();
		}
	}

	/**
	 * Walks the view tree depth first. Views with visual ID 79 or 1001 are mapped and have their
	 * element's links queued; every view's children are visited whatever its own ID.
	 */
	private void mapViewElements(View hostView) {
		EObject element = hostView.getElement();
		switch (ProjectsVisualIDRegistry.getVisualId(hostView)) {
		case 79:
		case 1001:
			elementToView.put(element, hostView);
			collectConnections(element, getHostDiagram());
			break;
		}
		for (Iterator it = hostView.getChildren().iterator(); it.hasNext();) {
			View view = (View) it.next();
			mapViewElements(view);
		}
	}

	/**
	 * A link whose source or target element has no mapped edit part is skipped, so links to
	 * projects without a view on this diagram get no edge.
	 */
	private Collection createConnectionViews(Collection descriptors) {
		if (descriptors.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		List result = new LinkedList();
		for (Iterator it = descriptors.iterator(); it.hasNext();) {
			CanonicalElementInfo info = (CanonicalElementInfo) it.next();
			EditPart sourceEP = getEditPart(info.getSource());
			EditPart targetEP = getEditPart(info.getTarget());
			if (sourceEP == null || targetEP == null) {
				continue;
			}
			CreateConnectionViewRequest.ConnectionViewDescriptor descriptor = new CreateConnectionViewRequest.ConnectionViewDescriptor(
					info.getElementAdapter(),
					null, -1, false,
					((IGraphicalEditPart) getHost()).getDiagramPreferencesHint());
			CreateConnectionViewRequest ccr = new CreateConnectionViewRequest(
					descriptor);

			// Follows GEF's two-step connection protocol. The source sees the request as a
			// connection start and its returned command is discarded; the same request, now with a
			// target, then gets the command to run from the target as a connection end.
			ccr.setType("connection start");
			ccr.setSourceEditPart(sourceEP);
			sourceEP.getCommand(ccr);

			ccr.setTargetEditPart(targetEP);
			ccr.setType("connection end");

			Command cmd = targetEP.getCommand(ccr);
			// A link whose command cannot execute is passed over silently, and a run that yields
			// no view adds nothing.
			if (cmd != null && cmd.canExecute()) {
				executeCommand(cmd);
				IAdaptable viewAdapter = (IAdaptable) ccr.getNewObject();
				if (viewAdapter != null) {
					result.add(viewAdapter);
				}
			}
		}
		return result;
	}

	/**
	 * Resolves element to view through elementToView, then view to edit part through the viewer's
	 * registry; null when either step finds nothing.
	 */
	private EditPart getEditPart(EObject eObject) {
		View view = (View) elementToView.get(eObject);
		if (view != null) {
			return (EditPart) getHost().getViewer().getEditPartRegistry()
					.get(view);
		}
		return null;
	}

	private void collectConnections(EObject element, org.eclipse.gmf.runtime.notation.Diagram diagram) {
		EClass elementClass = element.eClass();

		visitElement(element, elementClass, diagram);
		collectDependencyAndExtensionConnections(element, elementClass);
	}

	private void collectDependencyAndExtensionConnections(EObject element,
			EClass elementClass) {

		// dependency links of a project
		if (ProjectsPackage.eINSTANCE.getProject()
				.isSuperTypeOf(elementClass)) {

			// Only dependencies whose element visual ID is 3001 are queued, with the dependency's
			// source as the first end and its target as the second.
			for (Iterator it = ((Project) element).getDependencies().iterator(); it
					.hasNext();) {
				EObject link = (EObject) it.next();
				int visualID = ProjectsVisualIDRegistry.getElementVisualId(link);
				if (visualID != 3001) {
					continue;
				}
				Project target = ((Dependency) link).getTarget();
				// The instanceof test is false for null, so a dependency missing either end is
				// skipped.
				if (!(target instanceof EObject)) {
					continue;
				}
				EObject destination = (EObject) target;
				Project source = ((Dependency) link).getSource();
				if (!(source instanceof EObject)) {
					continue;
				}
				EObject container = (EObject) source;
				pendingConnections
						.add(new CanonicalElementInfo(this, container,
								destination, link, visualID));
			}
		}

		// extension links of a project
		if (ProjectsPackage.eINSTANCE.getProject()
				.isSuperTypeOf(elementClass)) {

			for (Iterator it = ((Project) element).getExtensions().iterator(); it
					.hasNext();) {
				EObject link = (EObject) it.next();
				int visualID = ProjectsVisualIDRegistry.getElementVisualId(link);
				if (visualID != 3002) {
					continue;
				}
				Project target = ((Extension) link).getTarget();
				if (!(target instanceof EObject)) {
					continue;
				}
				EObject destination = (EObject) target;
				Project source = ((Extension) link).getSource();
				if (!(source instanceof EObject)) {
					continue;
				}
				EObject container = (EObject) source;
				pendingConnections
						.add(new CanonicalElementInfo(this, container,
								destination, link, visualID));
			}
			return;
		}
	}

	private void visitElement(EObject element, EClass elementClass,
			org.eclipse.gmf.runtime.notation.Diagram diagram) {
	}

	private org.eclipse.gmf.runtime.notation.Diagram getHostDiagram() {
		return ((View) getHost().getModel()).getDiagram();
	}
}
