/*
 * Supplies the Common Navigator tree for component diagram files: a workspace file expands to its
 * top-level diagram views, each view expands to child node views and to named groups of link
 * views, and each link expands to groups of its source and target views. Files are loaded
 * read-only into a private GMF editing domain. When any loaded resource changes, is deleted or is
 * moved, a WorkspaceSynchronizer unloads every loaded resource and then posts a viewer refresh to
 * the UI thread. getChildren drives the tree by element kind, and createGroups dispatches on the
 * view's visual ID, using the getChildViews and edge helpers to walk the notation model; each walk
 * keeps only views whose type matches and whose model ID is UMLComponent. inputChanged must record
 * the viewer before refreshes can happen, and after dispose the provider cannot be used.
 */
package com.obvelin.uml.navigator;

import com.obvelin.uml.usecase.AdaptableWrapper;
import com.obvelin.uml.usecase.NamedGroup;
import com.obvelin.uml.usecase.NavigatorItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;
import org.eclipse.uml2.diagram.component.part.Messages;
import org.eclipse.uml2.diagram.component.part.UMLVisualIDRegistry;

public class ComponentNavigatorContentProvider implements ICommonContentProvider {

	/**
	 * Shared zero-length result returned for every element without children.
	 */
	private static final Object[] EMPTY = new Object[0];

	/**
	 * The viewer, recorded when the input changes.
	 */
	private Viewer viewer;

	/**
	 * The single editing domain.
	 */
	private AdapterFactoryEditingDomain editingDomain;

	/**
	 * The synchronizer for the editing domain.
	 */
	private WorkspaceSynchronizer synchronizer;

	/**
	 * The runnable used as a call back when resources change.
	 */
	private Runnable refreshRunnable;

	/**
	 * Creates an instance.
	 */
	public ComponentNavigatorContentProvider() {
		// create an editing domain
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE
				.createEditingDomain();
		// The cast relies on the GMF factory returning a domain that is also an
		// AdapterFactoryEditingDomain, which is the type that offers setResourceToReadOnlyMap.
		editingDomain = (AdapterFactoryEditingDomain) domain;
		// treat every resource as read-only
		editingDomain.setResourceToReadOnlyMap(new HashMap() {
			// Any resource looked up for the first time is recorded as read-only, so every lookup
			// answers TRUE and the domain never treats a loaded model as editable.
			public Object get(Object key) {
				if (!containsKey(key)) {
					put(key, Boolean.TRUE);
				}
				return super.get(key);
			}
		});

		// Runs later on the UI thread through Display.asyncExec; it checks viewer again because
		// the viewer may still be unset.
		refreshRunnable = new Runnable() {

			public void run() {
				if (viewer != null) {
					viewer.refresh();
				}
			}

		};

		// The three callbacks below act alike. Instead of reloading only the affected resource,
		// each one unloads all resources in the set, so the next getChildren reloads them from
		// disk, and then schedules a refresh. Returning true reports the event as handled.
		synchronizer = new WorkspaceSynchronizer(domain,
				new WorkspaceSynchronizer.Delegate() {

					public void dispose() {
					}

					public boolean handleResourceChanged(Resource resource) {
						Iterator resources = editingDomain.getResourceSet()
								.getResources().iterator();
						while (resources.hasNext()) {
							Resource nextResource = (Resource) resources.next();
							nextResource.unload();
						}
						// With no viewer recorded yet, only the unload happens; the resources are
						// reloaded lazily when getChildren next asks for them.
						if (viewer != null) {
							viewer
									.getControl()
									.getDisplay()
									.asyncExec(
											ComponentNavigatorContentProvider.this.refreshRunnable);
						}
						return true;
					}

					public boolean handleResourceDeleted(Resource resource) {
						Iterator resources = editingDomain.getResourceSet()
								.getResources().iterator();
						while (resources.hasNext()) {
							Resource nextResource = (Resource) resources.next();
							nextResource.unload();
						}
						if (viewer != null) {
							viewer
									.getControl()
									.getDisplay()
									.asyncExec(
											ComponentNavigatorContentProvider.this.refreshRunnable);
						}
						return true;
					}

					// A move is handled like a change: newURI is not used, and the file is looked
					// up again by its current path on the next expansion.
					public boolean handleResourceMoved(Resource resource,
							URI newURI) {
						Iterator resources = editingDomain.getResourceSet()
								.getResources().iterator();
						while (resources.hasNext()) {
							Resource nextResource = (Resource) resources.next();
							nextResource.unload();
						}
						if (viewer != null) {
							viewer
									.getControl()
									.getDisplay()
									.asyncExec(
											ComponentNavigatorContentProvider.this.refreshRunnable);
						}
						return true;
					}
				});
	}

	/**
	 * Clean up any mess.
	 */
	public void dispose() {
		// The synchronizer is disposed first, so no workspace event can unload or refresh while
		// the domain is being torn down; the resources are then unloaded before the domain itself
		// is disposed.
		synchronizer.dispose();
		synchronizer = null;
		refreshRunnable = null;
		Iterator resources = editingDomain.getResourceSet().getResources()
				.iterator();
		while (resources.hasNext()) {
			Resource nextResource = (Resource) resources.next();
			nextResource.unload();
		}
		((TransactionalEditingDomain) editingDomain).dispose();
		// With the domain cleared, getChildren on an IFile can no longer work, so the provider
		// must not be used after dispose.
		editingDomain = null;
	}

	/**
	 * Records the viewer.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Only the viewer is kept, and the refresh callbacks read this field; both inputs are
		// ignored.
		this.viewer = viewer;
	}

	/**
	 * Gets elements for the viewer.
	 */
	public Object[] getElements(Object inputElement) {
		// The input element is expanded exactly like any tree node, so an IFile input yields its
		// diagram views.
		return getChildren(inputElement);
	}

	/**
	 * Nothing to restore.
	 */
	public void restoreState(IMemento aMemento) {
	}

	/**
	 * Nothing to save.
	 */
	public void saveState(IMemento aMemento) {

	}

	/**
	 * Nothing to init against the site.
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	/**
	 * Gets the children of a given element.
	 */
	public Object[] getChildren(Object element) {
		// A file is turned into a platform resource URI and loaded, or reused if it is already
		// loaded, in the private resource set. Its top-level contents are kept only if they are
		// UMLComponent views, and they become non-leaf items whose parent is the file.
		if (element instanceof IFile) {
			IFile file = (IFile) element;
			URI fileURI = URI.createPlatformResourceURI(file.getFullPath()
					.toString(), true);
			Resource resource = editingDomain.getResourceSet().getResource(
					fileURI, true);
			Collection result = new ArrayList();
			{
				Collection topViews = filterViewsByType(resource.getContents(),
						"UMLComponent");
				result.addAll(wrapNavigatorItems(topViews, file, false));
			}
			return result.toArray();
		}
		// Groups already hold their children, which createGroups filled when it built them.
		if (element instanceof NamedGroup) {
			NamedGroup group = (NamedGroup) element;
			return group.getChildren();
		}
		if (element instanceof NavigatorItem) {
			NavigatorItem navigatorItem = (NavigatorItem) element;
			if (navigatorItem.isLeaf()) {
				return EMPTY; // no reference view can have children
			}
			if (!isUmlComponent(navigatorItem.getView())) {
				return EMPTY; // filter views of other models
			}
			// Only non-leaf items of this model get here, and they are expanded according to their
			// view's visual ID.
			return createGroups(navigatorItem.getView(), element);
		}
		return EMPTY;
	}

	/**
	 * Groups navigator nodes according to the visual ID of the given view.
	 */
	private Object[] createGroups(View view, Object parent) {
		// Each case builds a fresh list. Node views found by walking child views become expandable
		// items under the same parent, while link views go into a NamedGroup as leaves. A group is
		// added only if something was put into it, so empty groups never show.
		switch (UMLVisualIDRegistry.getVisualID(view)) {
		case 1000: {
			Collection result = new ArrayList();
			Collection sd;
			{
				// Unlike the other cases, nodes of types 2001 to 2004 go straight into the result,
				// and the links group is filled from diagram-level edges of the three link types.
				// getDiagramEdgeViews casts the view to Diagram.
				NamedGroup group = new NamedGroup(
						Messages.NavigatorGroupName_Package_1000_links,
						"icons/linksNavigatorGroup.gif", parent);
				sd = getChildViews(Collections.singleton(view),
						2001);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(Collections.singleton(view),
						2002);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(Collections.singleton(view),
						2003);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(Collections.singleton(view),
						2004);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				group.addChildren(wrapNavigatorItems(getDiagramEdgeViews(Collections.singleton(view),
						4001), group, false));
				group.addChildren(wrapNavigatorItems(getDiagramEdgeViews(Collections.singleton(view),
						4006), group, false));
				group.addChildren(wrapNavigatorItems(getDiagramEdgeViews(Collections.singleton(view),
						4004), group, false));
				if (!group.isEmpty()) {
					result.add(group);
				}
			}

			return result.toArray();
		}
		case 2001: {
			Collection result = new ArrayList();
			Collection sd;
			{
				NamedGroup group = new NamedGroup(
						Messages.NavigatorGroupName_Component_2001_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parent);
				// Each chain of getChildViews calls descends one level per visual ID. For example,
				// the view, then its children typed 7001, then their children typed 3001, finds
				// nodes two levels below. The longer chains below reach 3002 views nested inside
				// such nodes, so one item can list views from several depths.
				sd = getChildViews(
						getChildViews(Collections.singleton(view), 7001),
						3001);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(Collections.singleton(view),
						3002);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(
								getChildViews(Collections.singleton(view), 7001),
								3001),
						3002);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				// Five steps, 7001, 3001, 7002, 3004 and then 3002, reach ports inside a nested
				// 3004 view. If any step finds nothing, the later steps receive an empty
				// collection and add nothing.
				sd = getChildViews(
						getChildViews(
								getChildViews(
										getChildViews(
												getChildViews(Collections.singleton(view), 7001),
												3001),
										7002),
								3004),
						3002);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(getChildViews(Collections.singleton(view), 7001),
								3004),
						3002);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(
								getChildViews(
										getChildViews(Collections.singleton(view), 7001),
										3001),
								7002),
						3003);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(Collections.singleton(view), 7001),
						3003);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(
								getChildViews(
										getChildViews(Collections.singleton(view), 7001),
										3001),
								7002),
						3004);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(Collections.singleton(view), 7001),
						3004);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(
								getChildViews(
										getChildViews(Collections.singleton(view), 7001),
										3001),
								7002),
						3005);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(Collections.singleton(view), 7001),
						3005);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				// Outgoing links are this view's source edges of type 4001, wrapped as leaves with
				// the group as parent.
				group.addChildren(wrapNavigatorItems(getSourceEdgeViews(Collections.singleton(view),
						4001), group, true));
				if (!group.isEmpty()) {
					result.add(group);
				}
			}

			return result.toArray();
		}
		case 2003: {
			Collection result = new ArrayList();
			{
				NamedGroup group = new NamedGroup(
						Messages.NavigatorGroupName_Interface_2003_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parent);
				// Incoming links are edges of the three link types whose target is this view.
				group.addChildren(wrapNavigatorItems(getTargetEdgeViews(Collections.singleton(view),
						4001), group, true));
				group.addChildren(wrapNavigatorItems(getTargetEdgeViews(Collections.singleton(view),
						4006), group, true));
				group.addChildren(wrapNavigatorItems(getTargetEdgeViews(Collections.singleton(view),
						4004), group, true));
				if (!group.isEmpty()) {
					result.add(group);
				}
			}

			return result.toArray();
		}
		case 2004: {
			Collection result = new ArrayList();
			Collection sd;
			{
				NamedGroup group = new NamedGroup(
						Messages.NavigatorGroupName_Class_2004_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parent);
				// Only direct children typed 3002 are listed, alongside grouped outgoing 4001
				// links.
				sd = getChildViews(Collections.singleton(view),
						3002);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				group.addChildren(wrapNavigatorItems(getSourceEdgeViews(Collections.singleton(view),
						4001), group, true));
				if (!group.isEmpty()) {
					result.add(group);
				}
			}

			return result.toArray();
		}
		case 3001: {
			Collection result = new ArrayList();
			Collection sd;
			{
				NamedGroup group = new NamedGroup(
						Messages.NavigatorGroupName_Component_3001_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parent);
				// Follows the same pattern as case 2001, but the walks start below children typed
				// 7002 and go at most three levels deep.
				sd = getChildViews(
						getChildViews(Collections.singleton(view), 7002),
						3001);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(Collections.singleton(view),
						3002);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(
								getChildViews(Collections.singleton(view), 7002),
								3004),
						3002);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(Collections.singleton(view), 7002),
						3003);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(Collections.singleton(view), 7002),
						3004);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				sd = getChildViews(
						getChildViews(Collections.singleton(view), 7002),
						3005);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				group.addChildren(wrapNavigatorItems(getSourceEdgeViews(Collections.singleton(view),
						4001), group, true));
				if (!group.isEmpty()) {
					result.add(group);
				}
			}

			return result.toArray();
		}
		case 3002: {
			Collection result = new ArrayList();
			{
				NamedGroup group = new NamedGroup(
						Messages.NavigatorGroupName_Port_3002_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parent);
				// Ports gather only outgoing links, of the two port link types 4006 and 4004.
				group.addChildren(wrapNavigatorItems(getSourceEdgeViews(Collections.singleton(view),
						4006), group, true));
				group.addChildren(wrapNavigatorItems(getSourceEdgeViews(Collections.singleton(view),
						4004), group, true));
				if (!group.isEmpty()) {
					result.add(group);
				}
			}

			return result.toArray();
		}
		case 3004: {
			Collection result = new ArrayList();
			Collection sd;
			{
				NamedGroup group = new NamedGroup(
						Messages.NavigatorGroupName_Class_3004_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parent);
				// As for 2004, only direct 3002 children are listed, plus outgoing 4001 links.
				sd = getChildViews(Collections.singleton(view),
						3002);
				result.addAll(wrapNavigatorItems(sd, parent, false));
				group.addChildren(wrapNavigatorItems(getSourceEdgeViews(Collections.singleton(view),
						4001), group, true));
				if (!group.isEmpty()) {
					result.add(group);
				}
			}

			return result.toArray();
		}
		case 3005: {
			Collection result = new ArrayList();
			{
				NamedGroup group = new NamedGroup(
						Messages.NavigatorGroupName_Interface_3005_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parent);
				group.addChildren(wrapNavigatorItems(getTargetEdgeViews(Collections.singleton(view),
						4001), group, true));
				group.addChildren(wrapNavigatorItems(getTargetEdgeViews(Collections.singleton(view),
						4006), group, true));
				group.addChildren(wrapNavigatorItems(getTargetEdgeViews(Collections.singleton(view),
						4004), group, true));
				if (!group.isEmpty()) {
					result.add(group);
				}
			}

			return result.toArray();
		}
		case 4001: {
			Collection result = new ArrayList();
			{
				// An edge view expands into a targets group and a sources group, added in that
				// order and each only when non-empty. Endpoint views are leaves, so the tree does
				// not expand through a link back into nodes.
				NamedGroup targets = new NamedGroup(
						Messages.NavigatorGroupName_InterfaceRealization_4001_target,
						"icons/linkTargetNavigatorGroup.gif", parent);
				NamedGroup sources = new NamedGroup(
						Messages.NavigatorGroupName_InterfaceRealization_4001_source,
						"icons/linkSourceNavigatorGroup.gif", parent);
				// Each call keeps endpoints of one visual ID, so an edge whose target is typed
				// 2003 is added by the first of these two calls only.
				targets.addChildren(wrapNavigatorItems(getEdgeTargets(Collections.singleton(view),
						2003), targets, true));
				targets.addChildren(wrapNavigatorItems(getEdgeTargets(Collections.singleton(view),
						3005), targets, true));
				sources.addChildren(wrapNavigatorItems(getEdgeSources(Collections.singleton(view),
						2001), sources, true));
				sources.addChildren(wrapNavigatorItems(getEdgeSources(Collections.singleton(view),
						2004), sources, true));
				sources.addChildren(wrapNavigatorItems(getEdgeSources(Collections.singleton(view),
						3001), sources, true));
				sources.addChildren(wrapNavigatorItems(getEdgeSources(Collections.singleton(view),
						3004), sources, true));
				if (!targets.isEmpty()) {
					result.add(targets);
				}
				if (!sources.isEmpty()) {
					result.add(sources);
				}
			}
			;
			return result.toArray();
		}
		case 4004: {
			Collection result = new ArrayList();
			{
				NamedGroup targets = new NamedGroup(
						Messages.NavigatorGroupName_PortRequired_4004_target,
						"icons/linkTargetNavigatorGroup.gif", parent);
				NamedGroup sources = new NamedGroup(
						Messages.NavigatorGroupName_PortRequired_4004_source,
						"icons/linkSourceNavigatorGroup.gif", parent);
				targets.addChildren(wrapNavigatorItems(getEdgeTargets(Collections.singleton(view),
						2003), targets, true));
				targets.addChildren(wrapNavigatorItems(getEdgeTargets(Collections.singleton(view),
						3005), targets, true));
				// Port links accept only 3002 views as sources.
				sources.addChildren(wrapNavigatorItems(getEdgeSources(Collections.singleton(view),
						3002), sources, true));
				if (!targets.isEmpty()) {
					result.add(targets);
				}
				if (!sources.isEmpty()) {
					result.add(sources);
				}
			}
			;
			return result.toArray();
		}
		case 4006: {
			Collection result = new ArrayList();
			{
				NamedGroup targets = new NamedGroup(
						Messages.NavigatorGroupName_PortProvided_4006_target,
						"icons/linkTargetNavigatorGroup.gif", parent);
				NamedGroup sources = new NamedGroup(
						Messages.NavigatorGroupName_PortProvided_4006_source,
						"icons/linkSourceNavigatorGroup.gif", parent);
				targets.addChildren(wrapNavigatorItems(getEdgeTargets(Collections.singleton(view),
						2003), targets, true));
				targets.addChildren(wrapNavigatorItems(getEdgeTargets(Collections.singleton(view),
						3005), targets, true));
				sources.addChildren(wrapNavigatorItems(getEdgeSources(Collections.singleton(view),
						3002), sources, true));
				if (!targets.isEmpty()) {
					result.add(targets);
				}
				if (!sources.isEmpty()) {
					result.add(sources);
				}
			}
			;
			return result.toArray();
		}
		}
		// Reached for any visual ID without a case, including 2002 and 3003 node views, which
		// therefore have no children.
		return EMPTY;
	}

	/**
	 * Collects one entry per edge whose source view has the requested type and model; two edges
	 * from the same source add that source twice, since nothing removes duplicates.
	 */
	private Collection getEdgeSources(Collection edges, int vid) {
		Collection result = new ArrayList();
		// getType turns the numeric visual ID into the type string that is compared with each
		// view's getType.
		String vidStr = UMLVisualIDRegistry.getType(vid);
		for (Iterator it = edges.iterator(); it.hasNext();) {
			Edge nextEdge = (Edge) it.next();
			View nextEdgeSource = nextEdge.getSource();
			if (vidStr.equals(nextEdgeSource.getType())
					&& isUmlComponent(nextEdgeSource)) {
				result.add(nextEdgeSource);
			}
		}
		return result;
	}

	private Collection getEdgeTargets(Collection edges, int vid) {
		Collection result = new ArrayList();
		String vidStr = UMLVisualIDRegistry.getType(vid);
		for (Iterator it = edges.iterator(); it.hasNext();) {
			Edge nextEdge = (Edge) it.next();
			View nextEdgeTarget = nextEdge.getTarget();
			if (vidStr.equals(nextEdgeTarget.getType())
					&& isUmlComponent(nextEdgeTarget)) {
				result.add(nextEdgeTarget);
			}
		}
		return result;
	}

	/**
	 * Gathers the outgoing edges of the requested link type for every given view;
	 * getTargetEdgeViews below does the same for incoming edges.
	 */
	private Collection getSourceEdgeViews(Collection views, int vid) {
		Collection result = new ArrayList();
		String vidStr = UMLVisualIDRegistry.getType(vid);
		for (Iterator it = views.iterator(); it.hasNext();) {
			result.addAll(filterViewsByType(
					((View) it.next()).getSourceEdges(), vidStr));
		}
		return result;
	}

	private Collection getTargetEdgeViews(Collection views, int vid) {
		Collection result = new ArrayList();
		String vidStr = UMLVisualIDRegistry.getType(vid);
		for (Iterator it = views.iterator(); it.hasNext();) {
			result.addAll(filterViewsByType(
					((View) it.next()).getTargetEdges(), vidStr));
		}
		return result;
	}

	/**
	 * Flattens the matching children of all given views into one list, which lets calls be
	 * chained, with the output of one level used as the input of the next.
	 */
	private Collection getChildViews(Collection views, int vid) {
		Collection result = new ArrayList();
		String vidStr = UMLVisualIDRegistry.getType(vid);
		for (Iterator it = views.iterator(); it.hasNext();) {
			result
					.addAll(filterViewsByType(((View) it.next()).getChildren(),
							vidStr));
		}
		return result;
	}

	/**
	 * Each element is cast to Diagram, so callers must pass only diagram views.
	 */
	private Collection getDiagramEdgeViews(Collection diagrams, int vid) {
		Collection result = new ArrayList();
		String vidStr = UMLVisualIDRegistry.getType(vid);
		for (Iterator it = diagrams.iterator(); it.hasNext();) {
			result.addAll(filterViewsByType(((Diagram) it.next()).getEdges(),
					vidStr));
		}
		return result;
	}

	/**
	 * Both checks are needed: a matching type string alone could come from a view of another
	 * diagram model, and isUmlComponent rules that out. Each element is cast to View, so the
	 * collection must hold notation views.
	 */
	private Collection filterViewsByType(Collection views, String vidStr) {
		Collection result = new ArrayList();
		for (Iterator it = views.iterator(); it.hasNext();) {
			View nextView = (View) it.next();
			if (vidStr.equals(nextView.getType())
					&& isUmlComponent(nextView)) {
				result.add(nextView);
			}
		}
		return result;
	}

	private boolean isUmlComponent(View view) {
		// Calling equals on the literal also gives false when the registry reports a null model
		// ID.
		return "UMLComponent".equals(UMLVisualIDRegistry
				.getModelID(view));
	}

	/**
	 * isLeafs is passed to every wrapper, and leaf items answer getChildren with nothing, which is
	 * how link endpoints stop further expansion.
	 */
	private Collection wrapNavigatorItems(Collection views, Object parent,
			boolean isLeafs) {
		Collection result = new ArrayList();
		for (Iterator it = views.iterator(); it.hasNext();) {
			result.add(new NavigatorItem((View) it.next(), parent, isLeafs));
		}
		return result;
	}

	public boolean hasChildren(Object element) {
		// Files always report children without being loaded; any other element computes its full
		// child list, so the cost matches a getChildren call.
		return element instanceof IFile
				|| getChildren(element).length > 0;
	}

	public Object getParent(Object element) {
		// Only wrapper elements know their parent; anything else, including files, gives null.
		if (element instanceof AdaptableWrapper) {
			return ((AdaptableWrapper) element).getParent();
		}
		return null;
	}
}
