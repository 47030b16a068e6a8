/*
 * Builds an Eclipse common-navigator tree of the activity diagrams stored in workspace files, with
 * their nodes and links. A file expands by loading it into a private GMF editing domain and
 * listing its top-level views of type UMLActivity. Each view then becomes a NavigatorItem whose
 * children come from getViewChildren, which switches on the view's visual ID to pick nested views
 * and to fill incoming, outgoing, source and target NamedGroup folders of links. The private
 * helpers walk notation views by type string and drop any view whose model ID is not UMLActivity.
 * A WorkspaceSynchronizer unloads every loaded resource when a watched file changes, moves or is
 * deleted, then schedules a refresh of the viewer stored by inputChanged, so the next expansion
 * reloads from disk.
 */
package com.obvelin.uml.activity;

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
import org.eclipse.uml2.diagram.activity.part.Messages;
import org.eclipse.uml2.diagram.activity.part.UMLVisualIDRegistry;

/**
 * The restoreState, saveState and init hooks are empty, so no tree state survives between sessions
 * and the extension site passed to init is never kept. All real work happens in getChildren, which
 * getElements and hasChildren both call.
 */
public class NavigatorContentProvider implements ICommonContentProvider {
	/**
	 * Returned for every element that has nothing to show, so no array is allocated for those
	 * calls. A zero-length array holds no slots, so sharing one instance across callers and
	 * threads leaves nothing that could be changed.
	 */
	private static final Object[] emptyChildren = new Object[0];

	/**
	 * Set only by inputChanged and null until then. The refresh runnable and all three
	 * synchronizer callbacks test it before use, so a workspace change that arrives before the
	 * provider is attached to a viewer unloads resources but refreshes nothing.
	 */
	private Viewer viewer;
	/**
	 * Owned by this provider and created once in the constructor. Every file expanded by
	 * getChildren loads through this domain's resource set, so a file loaded once is reused until
	 * the synchronizer or dispose unloads it. After dispose it is null, and getChildren must not
	 * be called again.
	 */
	private AdapterFactoryEditingDomain editingDomain;
	/**
	 * Watches workspace resources that back the domain's resources and calls the delegate built in
	 * the constructor. It is disposed first in dispose so that no callback can run against
	 * resources that are being unloaded or against a domain that has been nulled.
	 */
	private WorkspaceSynchronizer workspaceSynchronizer;
	/**
	 * One instance is reused for every asyncExec request. It reads the viewer field when it runs
	 * rather than when it is queued, so it always refreshes whatever viewer inputChanged stored
	 * last.
	 */
	private Runnable refreshRunnable;

	/**
	 * Sets up the three collaborators in a fixed order: the editing domain first, because the
	 * read-only map and the synchronizer both need it; the refresh runnable next, because the
	 * synchronizer callbacks schedule it; and the synchronizer last, bound to the same domain.
	 */
	public NavigatorContentProvider() {
		// Each provider gets its own new domain from the GMF factory, so resources loaded here are
		// kept apart from the resource sets of any open editor.
		TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE
				.createEditingDomain();
		// The domain is used through the AdapterFactoryEditingDomain API for the read-only map and
		// the resource set. This cast depends on the factory returning that class, and a
		// ClassCastException would be thrown here if it did not.
		editingDomain = (AdapterFactoryEditingDomain) domain;
		// every resource loaded through this domain is treated as read-only
		editingDomain.setResourceToReadOnlyMap(new HashMap() {
			// Overrides lookup so that an unknown key is first stored with TRUE and then returned,
			// so a lookup never yields null. Example: the first get(r) for a new resource r puts
			// r→TRUE and the map grows by one; a second get(r) finds the key and returns the same
			// TRUE without inserting.
			public Object get(Object key) {
				if (!containsKey(key)) {
					put(key, Boolean.TRUE);
				}
				return super.get(key);
			}
		});
		// Runs on the UI thread, because every caller hands it to Display.asyncExec. The null
		// check covers a refresh that is queued before any viewer is set.
		refreshRunnable = new Runnable() {
			public void run() {
				if (viewer != null) {
					viewer.refresh();
				}
			}
		};
		// The delegate's handlers all react the same way: they unload every resource in the domain
		// and request a refresh, so the tree is rebuilt from disk instead of from stale views.
		workspaceSynchronizer = new WorkspaceSynchronizer(domain,
				new WorkspaceSynchronizer.Delegate() {
					// The delegate holds no resources of its own, so there is nothing to release
					// when the synchronizer disposes it.
					public void dispose() {
					}

					// The changed resource passed in is ignored; every loaded resource is
					// unloaded, not only this one. Unloaded resources stay in the resource set, so
					// the next getChildren call for a file goes through getResource with loading
					// on demand and reads the file again.
					public boolean handleResourceChanged(Resource resource) {
						for (Iterator it = editingDomain
								.getResourceSet().getResources().iterator(); it
								.hasNext();) {
							Resource res = (Resource) it.next();
							res.unload();
						}
						if (viewer != null) {
							// Workspace change notifications need not arrive on the UI thread, and
							// SWT viewers may only be touched from it. asyncExec queues the
							// refresh there and returns at once, so this handler does not block
							// the notifying thread.
							viewer.getControl().getDisplay().asyncExec(
									refreshRunnable);
						}
						// Returning true tells the synchronizer that this delegate has handled the
						// change itself.
						return true;
					}

					// A deleted file is treated like a changed one: unloading everything and
					// refreshing makes the viewer ask again, and items for the deleted file
					// disappear when their parent is recomputed.
					public boolean handleResourceDeleted(Resource resource) {
						for (Iterator it = editingDomain
								.getResourceSet().getResources().iterator(); it
								.hasNext();) {
							Resource res = (Resource) it.next();
							res.unload();
						}
						if (viewer != null) {
							viewer.getControl().getDisplay().asyncExec(
									refreshRunnable);
						}
						return true;
					}

					// The new URI is not used. After the refresh, the moved file appears as a
					// different IFile, and getChildren builds its URI from that file's new path,
					// so nothing here needs to track the move.
					public boolean handleResourceMoved(Resource resource,
							URI newURI) {
						for (Iterator it = editingDomain
								.getResourceSet().getResources().iterator(); it
								.hasNext();) {
							Resource res = (Resource) it.next();
							res.unload();
						}
						if (viewer != null) {
							viewer.getControl().getDisplay().asyncExec(
									refreshRunnable);
						}
						return true;
					}
				});
	}

	/**
	 * Teardown order matters: the synchronizer stops first so no callback can unload or refresh
	 * during teardown; then every resource is unloaded and the domain is disposed. The fields are
	 * nulled afterwards, so any later getChildren or dispose call fails on a null field.
	 */
	public void dispose() {
		workspaceSynchronizer.dispose();
		workspaceSynchronizer = null;
		refreshRunnable = null;
		// Unloads each resource before the domain is disposed, releasing the loaded model contents
		// held by the resource set.
		for (Iterator it = editingDomain.getResourceSet().getResources()
				.iterator(); it.hasNext();) {
			Resource resource = (Resource) it.next();
			resource.unload();
		}
		((TransactionalEditingDomain) editingDomain).dispose();
		// Clearing the field drops this provider's reference to the disposed domain.
		editingDomain = null;
	}

	/**
	 * Only the viewer is stored; old and new input are ignored, because the tree is computed from
	 * whatever element the viewer asks about, not from a cached input.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	/**
	 * Root elements are computed exactly like children, so an IFile given as input expands to its
	 * activity diagrams, and any other input goes through the same branches.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/**
	 * Nothing is restored, so expansion state is not carried over from a saved memento.
	 */
	public void restoreState(IMemento aMemento) {
	}

	/**
	 * Nothing is written to the memento.
	 */
	public void saveState(IMemento aMemento) {
	}

	/**
	 * The configuration site is not used; the provider needs nothing from the extension it is
	 * installed in.
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	/**
	 * Dispatches on the element's runtime type: files are loaded and their activity diagrams
	 * listed, NamedGroup folders return what they already hold, and NavigatorItems are expanded by
	 * visual ID. Any other element, including null, gets the shared empty array.
	 */
	public Object[] getChildren(Object parentElement) {
		// An IFile is the only branch that touches disk. hasChildren answers true for files
		// without calling here, so loading waits until the user actually expands the file.
		if (parentElement instanceof IFile) {
			IFile file = (IFile) parentElement;
			// Builds a platform resource URI from the workspace path with encoding on, so
			// characters such as spaces are percent-encoded. Example: the path "/proj/a b.x"
			// becomes "platform:/resource/proj/a%20b.x".
			URI fileURI = URI.createPlatformResourceURI(file.getFullPath()
					.toString(), true);
			// With load-on-demand set to true, the resource set returns the resource it already
			// holds for this URI, loading it first if it is not loaded. That is how a file
			// unloaded by the synchronizer is read again on the next expansion.
			Resource resource = editingDomain.getResourceSet().getResource(
					fileURI, true);
			// Only top-level contents of type UMLActivity are listed. Each becomes a non-leaf item
			// whose parent is the file itself, so expanding it goes through the NavigatorItem
			// branch.
			Collection result = new ArrayList();
			result.addAll(createNavigatorItems(
					filterByType(resource.getContents(), "UMLActivity"), file, //$NON-NLS-1$
					false));
			return result.toArray();
		}

		// A group is not recomputed here; it answers from its own state, which getViewChildren
		// filled through addChildren when the group's owner was expanded. A group stays as built
		// until its owner is expanded again and a new group is created.
		if (parentElement instanceof NamedGroup) {
			NamedGroup group = (NamedGroup) parentElement;
			return group.getChildren();
		}

		// An item is expanded live from its notation view each time, so changes to the view show
		// up after a refresh without rebuilding the item.
		if (parentElement instanceof NavigatorItem) {
			NavigatorItem navigatorItem = (NavigatorItem) parentElement;
			// Leaf items and views from another model are not expanded. This keeps non-activity
			// views out of the tree even if an item for one exists.
			if (navigatorItem.isLeaf() || !isInUmlActivity(navigatorItem.getView())) {
				return emptyChildren;
			}
			// Passes the item itself as the parent for the new child items and groups, so each new
			// node points back to the item that was expanded.
			return getViewChildren(navigatorItem.getView(), parentElement);
		}

		// Elements of any other type, such as the input a viewer may pass to getElements, have no
		// children.
		return emptyChildren;
	}

	/**
	 * Returns the tree children for one view, chosen by its visual ID. Node cases list nested
	 * child views as expandable items, followed by link groups; edge cases list the views at both
	 * ends inside source and target groups. Items placed inside groups are created as leaves, so
	 * links and link ends never expand further.
	 */
	private Object[] getViewChildren(View view, Object parentElement) {
		// The registry maps a view to its visual ID. Any ID without a case drops out of the switch
		// to the shared empty array at the end, so new view kinds show no children until a case is
		// added for them.
		switch (UMLVisualIDRegistry.getVisualID(view)) {
		// Top-level diagram case: lists the diagram's direct children of three visual IDs as
		// expandable items, then gathers five link kinds from the diagram's edge list into one
		// links group. Because getDiagramEdges casts each parent, this case expects the view to be
		// a Diagram.
		case 1000:
			{
				// Direct node items are added to result before the group, so in the tree the nodes
				// come first and the links folder comes last.
				Collection result = new ArrayList();
				// The group gets the expanded item as its parent, and the link items inside it get
				// the group as their parent.
				NamedGroup other = new NamedGroup(
						Messages.NavigatorGroupName_Package_1000_links,
						"icons/linksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// Each of these three queries looks only one level down, at the diagram's own
				// children; views nested deeper are reached when these items are expanded in turn.
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 2026), parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 2027), parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 2028), parentElement, false));
				// getDiagramEdges reads Diagram.getEdges, which lists edges of the whole diagram,
				// not only edges attached to one node. That is why this case uses it instead of
				// source and target links.
				other
						.addChildren(createNavigatorItems(
								getDiagramEdges(
										Collections.singleton(view),
										4001), other, false));
				other
						.addChildren(createNavigatorItems(
								getDiagramEdges(
										Collections.singleton(view),
										4002), other, false));
				other
						.addChildren(createNavigatorItems(
								getDiagramEdges(
										Collections.singleton(view),
										4003), other, false));
				other
						.addChildren(createNavigatorItems(
								getDiagramEdges(
										Collections.singleton(view),
										4004), other, false));
				other
						.addChildren(createNavigatorItems(
								getDiagramEdges(
										Collections.singleton(view),
										4005), other, false));
				// The group is added only when it reports non-empty, so a diagram with no links of
				// these five kinds shows only its node items.
				if (!other.isEmpty()) {
					result.add(other);
				}
				return result.toArray();
			}
		// Lists nodes held in the view's 7010 compartment, one visual ID at a time, then direct
		// 3052 children, then a group of incoming 4004 links. The order of the queries sets the
		// order of the items in the tree, grouped by visual ID.
		case 2026:
			{
				Collection result = new ArrayList();
				// Only an incoming group exists for this case; no outgoing links are gathered for
				// views with this visual ID.
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_Activity_2026_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// The compartment view is skipped in the tree: the nodes two levels down are
				// attached directly to the expanded item. Example: one 7010 child holding two 3030
				// views and one 3031 view yields two items here and one from the next call.
				result.addAll(createNavigatorItems( //2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3030),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3031),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3032),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3033),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3034),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3035),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3036),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3037),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3029),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3038),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3039),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3040),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3041),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3042),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3043),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3044),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3045),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3046),
								parentElement, false));
				result.addAll(createNavigatorItems(//2026 -- 7010
						getChildViews(getChildViews(Collections.singleton(view),
								7010), 3047),
								parentElement, false));
				// 3052 views are looked up directly under the view, not inside the 7010
				// compartment.
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3052),
						parentElement, false));
				// getTargetLinks collects 4004 edges that end at this view; the items are leaves
				// whose parent is the group, so each shows a link but cannot be expanded from
				// here.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4004), incominglinks, true));
				// Only a non-empty incoming group is added, after all node items.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				return result.toArray();
			}
		// Lists the 3049 views inside the 7013 compartment, then a group of incoming 4003 links.
		// In case 4003, 2027 is one of the two IDs listed as link targets, which matches this
		// incoming-only group.
		case 2027:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_Constraint_2027_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// The compartment is flattened: 3049 views come out as direct children of the
				// expanded item.
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7013), 3049),
								parentElement, false));
				// Collects 4003 edges ending here as leaf items under the group.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4003), incominglinks, true));
				// The group is added only when non-empty, so a view with no incoming 4003 links
				// shows just its 3049 children.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				return result.toArray();
			}
		// Same shape as case 2027, but it reads compartment 7014 and lists 3051 views. Incoming
		// 4003 links form the only link group.
		case 2028:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_Constraint_2028_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// Two-step lookup through compartment 7014; views that are not of type 3051 in
				// that compartment are left out.
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7014), 3051),
								parentElement, false));
				// Incoming 4003 links become leaf items in the group, as in case 2027.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4003), incominglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				return result.toArray();
			}
		// No child views are listed, only links: incoming and outgoing 4001 and 4002, plus
		// outgoing 4004. 3001 views are themselves listed as children in cases 3011 and 3029.
		case 3001:
			{
				Collection result = new ArrayList();
				// Both groups are created before any query, and the queries fill them in
				// alternating order; the final order in the tree is fixed by the adds at the end,
				// not by this interleaving.
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_OutputPin_3001_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_OutputPin_3001_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// getTargetLinks on a one-element set gathers the view's target edges of type
				// 4001, meaning edges that end at this view.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				// getSourceLinks gathers the view's source edges of type 4001, meaning edges that
				// start at this view.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// 4004 links are gathered only as outgoing here, which matches case 4004, where
				// 3001 appears only among the link sources.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				// Incoming is added before outgoing, and each only when non-empty. Example: a view
				// with one incoming 4001 link and nothing else yields a result holding just the
				// incoming group with one item.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as 3001. 3002 views are listed as children in cases 3018 and 3042.
		case 3002:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_OutputPin_3002_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_OutputPin_3002_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// Incoming 4001 edges end at this view; each becomes a leaf under the incoming
				// group.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004 only, matching its place among the 4004 sources in case 4004.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				// Groups are added only when non-empty, incoming before outgoing.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as 3001. 3003 views are listed as children in cases 3023 and 3043.
		case 3003:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_InputPin_3003_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_InputPin_3003_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004 links, matching case 4004's source list, where this ID also
				// appears.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as 3001. 3004 views are listed as children in cases 3023 and 3043, next to
		// 3003 and 3005.
		case 3004:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_InputPin_3004_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_InputPin_3004_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004 only; no incoming 4004 group entry exists for this ID.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as 3001. 3005 views are children of cases 3023 and 3043.
		case 3005:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_InputPin_3005_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_InputPin_3005_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004 links.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as 3001. 3006 views are children of cases 3019, 3020, 3044 and 3045.
		case 3006:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_OutputPin_3006_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_OutputPin_3006_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004 links, as for the other IDs in case 4004's source list.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as 3001. 3007 views are children of cases 3019, 3020, 3044 and 3045.
		case 3007:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_InputPin_3007_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_InputPin_3007_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004 links.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as 3001. 3008 views are children only of cases 3020 and 3045.
		case 3008:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_InputPin_3008_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_InputPin_3008_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004 links.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Lists the nodes in the 7002 compartment, including 3009 itself, so nested views with
		// this ID expand through this same case, one level per expansion. The link groups cover
		// incoming and outgoing 4001, 4002 and 4005, plus outgoing 4003.
		case 3009:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_StructuredActivityNode_3009_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_StructuredActivityNode_3009_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// Nested 3009 views are listed first; each becomes a non-leaf item that can be
				// expanded in turn.
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3009),
						parentElement, false));
				// The remaining compartment queries run in ascending visual ID order from 3011 to
				// 3025, and that is the order in which the item blocks appear.
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3011),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3012),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3013),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3014),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3015),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3016),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3017),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3018),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3019),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3020),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3021),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3022),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3023),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3024),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7002), 3025),
						parentElement, false));
				// Link gathering starts after all node items, so links always follow the nodes in
				// the result.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// 4003 links are gathered only as outgoing, which matches case 4003, where 3009
				// appears among the sources and never among the targets.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				// 4005 is gathered in both directions, matching case 4005, where 3009 is listed
				// both as target and as source.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				// Incoming is added before outgoing, and each only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Lists the view's direct 3001 children, with no compartment in between, then the same
		// link groups as case 3009: 4001, 4002 and 4005 both ways and outgoing 4003.
		case 3011:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_OpaqueAction_3011_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_OpaqueAction_3011_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// 3001 children are non-leaf items, so they can be expanded to show their own
				// links through case 3001.
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3001),
						parentElement, false));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003 only, as in case 4003's source list.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				// 4005 links are gathered in both directions.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// No child views; only the link groups used by case 3009: 4001, 4002 and 4005 both ways,
		// plus outgoing 4003.
		case 3012:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_AcceptEventAction_3012_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_AcceptEventAction_3012_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003 only.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				// 4005 both ways, matching this ID's presence on both sides of case 4005.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as case 3012, with no child views.
		case 3013:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_AcceptEventAction_3013_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_AcceptEventAction_3013_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				// Incoming 4005.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Only 4001 and 4002 links, in both directions. This ID takes no part in 4003, 4004 or
		// 4005 in the edge cases.
		case 3014:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_ActivityFinalNode_3014_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_ActivityFinalNode_3014_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Each group is added only when non-empty, incoming first.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same 4001/4002-only link set as case 3014.
		case 3015:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_DecisionNode_3015_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_DecisionNode_3015_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same 4001/4002-only link set as case 3014.
		case 3016:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_FlowFinalNode_3016_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_FlowFinalNode_3016_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as case 3001, including outgoing 4004. 3017 views are listed inside the
		// 7002 and 7008 compartments.
		case 3017:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_Pin_3017_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_Pin_3017_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004, matching case 4004's source list.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Lists direct 3002 children, then the link groups used by case 3009.
		case 3018:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_CreateObjectAction_3018_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_CreateObjectAction_3018_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// 3002 views are looked up directly under this view; each child item can expand
				// through case 3002.
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3002),
						parentElement, false));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				// Incoming 4005; the outgoing 4005 query follows.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Lists direct 3006 and 3007 children, then the link groups used by case 3009.
		case 3019:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_CallBehaviorAction_3019_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_CallBehaviorAction_3019_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// Child items for 3006 come before those for 3007, following the query order.
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3006),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3007),
						parentElement, false));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Lists direct 3006, 3007 and 3008 children, one block per ID, then the link groups used
		// by case 3009.
		case 3020:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_CallOperationAction_3020_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_CallOperationAction_3020_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3006),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3007),
						parentElement, false));
				// 3008 is the extra child kind compared with case 3019.
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3008),
						parentElement, false));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Only 4001 and 4002 links, both ways, as in case 3014.
		case 3021:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_ForkNode_3021_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_ForkNode_3021_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same 4001/4002-only link set as case 3014.
		case 3022:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_JoinNode_3022_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_JoinNode_3022_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Lists direct 3003, 3004 and 3005 children, then the link groups used by case 3009.
		case 3023:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_AddStructuralFeatureValueAction_3023_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_AddStructuralFeatureValueAction_3023_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// Children are grouped by visual ID in the order 3003, 3004, 3005, not in their
				// order within the view.
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3003),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3004),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3005),
						parentElement, false));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// No child views; same link set as case 3001, including outgoing 4004.
		case 3024:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_DataStoreNode_3024_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_DataStoreNode_3024_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004, matching case 4004's source list.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as case 3001, with no child views.
		case 3025:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_CentralBufferNode_3025_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_CentralBufferNode_3025_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same shape as case 3011: direct 3001 children, then the link groups used by case 3009.
		// 3029 is listed in the 7010 compartment of case 2026.
		case 3029:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_OpaqueAction_3029_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_OpaqueAction_3029_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// 3001 children are expandable items under this view.
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3001),
						parentElement, false));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as case 3012, with no child views. 3030 appears in the 7010 compartment of
		// case 2026.
		case 3030:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_AcceptEventAction_3030_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_AcceptEventAction_3030_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as case 3013, with no child views.
		case 3031:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_AcceptEventAction_3031_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_AcceptEventAction_3031_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Only 4001 and 4002 links, as in case 3014.
		case 3032:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_ActivityFinalNode_3032_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_ActivityFinalNode_3032_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Only 4001 and 4002 links, as in case 3015.
		case 3033:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_DecisionNode_3033_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_DecisionNode_3033_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Only 4001 and 4002 links, both ways.
		case 3034:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_MergeNode_3034_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_MergeNode_3034_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Only 4001 and 4002 links, both ways.
		case 3035:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_InitialNode_3035_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_InitialNode_3035_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as case 3024, including outgoing 4004.
		case 3036:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_DataStoreNode_3036_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_DataStoreNode_3036_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004, matching case 4004's source list.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as case 3025, including outgoing 4004.
		case 3037:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_CentralBufferNode_3037_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_CentralBufferNode_3037_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Only 4001 and 4002 links, as in case 3016.
		case 3038:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_FlowFinalNode_3038_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_FlowFinalNode_3038_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Only 4001 and 4002 links, as in case 3021.
		case 3039:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_ForkNode_3039_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_ForkNode_3039_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Only 4001 and 4002 links, as in case 3022.
		case 3040:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_JoinNode_3040_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_JoinNode_3040_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Groups are added only when non-empty.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same link set as case 3017, including outgoing 4004.
		case 3041:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_Pin_3041_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_Pin_3041_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same shape as case 3018: direct 3002 children, then the link groups used by case 3009.
		case 3042:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_CreateObjectAction_3042_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_CreateObjectAction_3042_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// 3002 children come out as expandable items.
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3002),
						parentElement, false));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same shape as case 3023: direct 3003, 3004 and 3005 children, then the link groups used
		// by case 3009.
		case 3043:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_AddStructuralFeatureValueAction_3043_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_AddStructuralFeatureValueAction_3043_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3003),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3004),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3005),
						parentElement, false));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same shape as case 3019: direct 3006 and 3007 children, then the link groups used by
		// case 3009.
		case 3044:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_CallBehaviorAction_3044_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_CallBehaviorAction_3044_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3006),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3007),
						parentElement, false));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Same shape as case 3020: direct 3006, 3007 and 3008 children, then the link groups used
		// by case 3009.
		case 3045:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_CallOperationAction_3045_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_CallOperationAction_3045_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3006),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3007),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(Collections.singleton(view), 3008),
						parentElement, false));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Lists nodes from the 7008 compartment and also nodes one level deeper, inside 3009 views
		// held in that compartment, both attached directly to this item. A node inside such a 3009
		// therefore appears here and again under the 3009 item when that item is expanded.
		case 3046:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_StructuredActivityNode_3046_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_StructuredActivityNode_3046_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// Nested 3009 views are listed once, from the compartment; their own contents are
				// pulled up by the four-level queries that follow.
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009),
						parentElement, false));
				// Reads compartment 7008, its 3009 views, their 7002 compartments, then the 3011
				// views in those. Example: one 3009 in 7008 holding two 3011 views in its 7002
				// yields two items here, with this item as their parent.
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3011),
						parentElement, false));
				// Direct 3011 views of the compartment follow the nested ones, so for each visual
				// ID the deeper nodes come first.
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3011),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3012),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3012),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3013),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3013),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3014),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3014),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3015),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3015),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3016),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3016),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3017),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3017),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3018),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3018),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3019),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3019),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3020),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3020),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3021),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3021),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3022),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3022),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3023),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3023),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3024),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3024),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(getChildViews(getChildViews(Collections.singleton(view),
								7008), 3009), 7002), 3025),
						parentElement, false));
				result.addAll(createNavigatorItems(
						getChildViews(getChildViews(Collections.singleton(view),
								7008), 3025),
						parentElement, false));
				// After all node items come the same link groups as case 3009: 4001, 4002 and 4005
				// both ways, plus outgoing 4003.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4003.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4003), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4005), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4005), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Only incoming 4004 links, with no child views and no outgoing group. That matches case
		// 4004, where 3047 is one of the two target IDs.
		case 3047:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_OpaqueBehavior_3047_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// Incoming 4004 edges become leaf items under the group.
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4004), incominglinks, true));
				// The result is empty unless at least one incoming 4004 link exists.
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				return result.toArray();
			}
		// No child views; same link set as case 3001, including outgoing 4004. 3052 views are
		// direct children of the case 2026 view.
		case 3052:
			{
				Collection result = new ArrayList();
				NamedGroup incominglinks = new NamedGroup(
						Messages.NavigatorGroupName_ActivityParameterNode_3052_incominglinks,
						"icons/incomingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup outgoinglinks = new NamedGroup(
						Messages.NavigatorGroupName_ActivityParameterNode_3052_outgoinglinks,
						"icons/outgoingLinksNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4001), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4001), outgoinglinks, true));
				incominglinks
						.addChildren(createNavigatorItems(
								getTargetLinks(
										Collections.singleton(view),
										4002), incominglinks, true));
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4002), outgoinglinks, true));
				// Outgoing 4004.
				outgoinglinks
						.addChildren(createNavigatorItems(
								getSourceLinks(
										Collections.singleton(view),
										4004), outgoinglinks, true));
				if (!incominglinks.isEmpty()) {
					result.add(incominglinks);
				}
				if (!outgoinglinks.isEmpty()) {
					result.add(outgoinglinks);
				}
				return result.toArray();
			}
		// Edge case: shows the views at both ends of the link in a source group and a target
		// group. getEdgeTargets and getEdgeSources cast each element to Edge, so the view must be
		// an Edge here.
		case 4001:
			{
				Collection result = new ArrayList();
				// Both groups use the expanded item as their parent; each endpoint item inside is
				// a leaf whose parent is its group.
				NamedGroup source = new NamedGroup(
						Messages.NavigatorGroupName_ControlFlow_4001_source, "icons/linkSourceNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup target = new NamedGroup(
						Messages.NavigatorGroupName_ControlFlow_4001_target, "icons/linkTargetNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// The edge has one target, so across these queries the group receives that view
				// once for each listed ID whose type string matches its type; with distinct type
				// strings that is at most one item.
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3030), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3031), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3032), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3033), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3034), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3035), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3036), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3037), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3029), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3001), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3038), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3039), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3040), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3041), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3042), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3002), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3043), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3003), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3004), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3005), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3044), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3006), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3007), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3045), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3008), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3046), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3009), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3011), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3012), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3013), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3014), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3015), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3016), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3017), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3018), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3019), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3020), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3021), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3022), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3023), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3024), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3025), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3052), target, true));
				// Source queries run over the same ID list as the target queries, in the same
				// order.
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3030), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3031), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3032), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3033), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3034), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3035), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3036), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3037), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3029), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3001), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3038), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3039), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3040), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3041), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3042), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3002), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3043), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3003), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3004), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3005), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3044), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3006), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3007), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3045), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3008), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3046), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3009), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3011), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3012), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3013), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3014), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3015), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3016), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3017), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3018), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3019), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3020), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3021), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3022), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3023), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3024), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3025), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3052), source, true));
				// The source group is added before the target group, even though targets were
				// gathered first; each is skipped when empty.
				if (!source.isEmpty()) {
					result.add(source);
				}
				if (!target.isEmpty()) {
					result.add(target);
				}
				return result.toArray();
			}
		// Same endpoint ID lists and the same source-then-target group order as case 4001.
		case 4002:
			{
				Collection result = new ArrayList();
				NamedGroup source = new NamedGroup(
						Messages.NavigatorGroupName_ObjectFlow_4002_source, "icons/linkSourceNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup target = new NamedGroup(
						Messages.NavigatorGroupName_ObjectFlow_4002_target, "icons/linkTargetNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// Target lookup per ID; only a matching type that belongs to the UMLActivity model
				// passes.
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3030), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3031), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3032), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3033), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3034), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3035), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3036), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3037), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3029), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3001), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3038), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3039), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3040), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3041), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3042), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3002), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3043), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3003), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3004), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3005), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3044), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3006), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3007), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3045), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3008), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3046), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3009), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3011), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3012), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3013), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3014), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3015), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3016), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3017), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3018), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3019), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3020), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3021), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3022), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3023), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3024), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3025), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3052), target, true));
				// Source lookup per ID, in the same order as the target list.
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3030), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3031), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3032), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3033), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3034), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3035), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3036), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3037), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3029), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3001), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3038), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3039), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3040), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3041), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3042), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3002), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3043), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3003), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3004), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3005), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3044), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3006), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3007), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3045), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3008), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3046), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3009), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3011), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3012), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3013), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3014), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3015), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3016), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3017), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3018), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3019), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3020), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3021), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3022), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3023), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3024), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3025), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3052), source, true));
				// Source group first, then target, each only when non-empty.
				if (!source.isEmpty()) {
					result.add(source);
				}
				if (!target.isEmpty()) {
					result.add(target);
				}
				return result.toArray();
			}
		// Targets are looked up only among 2027 and 2028; sources only among the IDs whose node
		// cases gather outgoing 4003. Unlike 4001 and 4002, the target group is added first.
		case 4003:
			{
				Collection result = new ArrayList();
				NamedGroup target = new NamedGroup(
						Messages.NavigatorGroupName_ActionLocalPrecondition_4003_target,
						"icons/linkTargetNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup source = new NamedGroup(
						Messages.NavigatorGroupName_ActionLocalPrecondition_4003_source,
						"icons/linkSourceNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// An edge whose target is of another type adds nothing, and the target group then
				// stays out of the result.
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								2027), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								2028), target, true));
				// These source IDs are the same ones that case 4005 lists on both sides.
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3030), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3031), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3029), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3042), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3043), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3044), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3045), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3046), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3009), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3011), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3012), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3013), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3018), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3019), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3020), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3023), source, true));
				// Target group before source group, each only when non-empty.
				if (!target.isEmpty()) {
					result.add(target);
				}
				if (!source.isEmpty()) {
					result.add(source);
				}
				return result.toArray();
			}
		// Targets are looked up only among 2026 and 3047, the two cases that gather incoming 4004.
		// Sources are the IDs whose cases gather outgoing 4004. The target group is added first.
		case 4004:
			{
				Collection result = new ArrayList();
				NamedGroup target = new NamedGroup(
						Messages.NavigatorGroupName_ObjectNodeSelection_4004_target,
						"icons/linkTargetNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup source = new NamedGroup(
						Messages.NavigatorGroupName_ObjectNodeSelection_4004_source,
						"icons/linkSourceNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// A target whose view does not match either ID leaves the target group empty, so
				// it is not shown.
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								2026), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3047), target, true));
				// The source IDs match the node cases that collect outgoing 4004 links.
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3036), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3037), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3001), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3041), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3002), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3003), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3004), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3005), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3006), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3007), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3008), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3017), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3024), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3025), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3052), source, true));
				// Target group before source group, each only when non-empty.
				if (!target.isEmpty()) {
					result.add(target);
				}
				if (!source.isEmpty()) {
					result.add(source);
				}
				return result.toArray();
			}
		// The same ID list is used for targets and for sources, matching node cases that gather
		// 4005 in both directions. The target group is added first.
		case 4005:
			{
				Collection result = new ArrayList();
				NamedGroup target = new NamedGroup(
						Messages.NavigatorGroupName_ExceptionHandler_4005_target,
						"icons/linkTargetNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				NamedGroup source = new NamedGroup(
						Messages.NavigatorGroupName_ExceptionHandler_4005_source,
						"icons/linkSourceNavigatorGroup.gif", parentElement); //$NON-NLS-1$
				// Each ID is tested against the edge's single target.
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3030), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3031), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3029), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3042), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3043), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3044), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3045), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3046), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3009), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3011), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3012), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3013), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3018), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3019), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3020), target, true));
				target.addChildren(createNavigatorItems(
						getEdgeTargets(Collections.singleton(view),
								3023), target, true));
				// Same ID list applied to the edge's single source.
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3030), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3031), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3029), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3042), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3043), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3044), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3045), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3046), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3009), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3011), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3012), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3013), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3018), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3019), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3020), source, true));
				source.addChildren(createNavigatorItems(
						getEdgeSources(Collections.singleton(view),
								3023), source, true));
				// Target group before source group, each only when non-empty.
				if (!target.isEmpty()) {
					result.add(target);
				}
				if (!source.isEmpty()) {
					result.add(source);
				}
				return result.toArray();
			}
		}
		// Reached for any visual ID with no case above; such views show no children.
		return emptyChildren;
	}

	/**
	 * For each edge, keeps its source view when that view's type equals the type string registered
	 * for the given visual ID and the view belongs to the UMLActivity model. The parameter is a
	 * node visual ID despite its name. Every edge must have a source view, since its type is read
	 * without a check.
	 */
	private Collection getEdgeSources(Collection edges, int linkVID) {
		Collection result = new ArrayList();
		String sourceType = UMLVisualIDRegistry.getType(linkVID);
		for (Iterator it = edges.iterator(); it.hasNext();) {
			Edge nextEdge = (Edge) it.next();
			View nextEdgeSource = nextEdge.getSource();
			// Both tests are needed: a matching type alone would let an endpoint from another
			// model show up under an activity link.
			if (sourceType.equals(nextEdgeSource.getType()) && isInUmlActivity(nextEdgeSource)) {
				result.add(nextEdgeSource);
			}
		}
		return result;
	}

	/**
	 * Mirror of getEdgeSources that reads each edge's target. The result keeps edge order, and an
	 * empty input gives an empty list.
	 */
	private Collection getEdgeTargets(Collection edges, int linkVID) {
		Collection result = new ArrayList();
		String targetType = UMLVisualIDRegistry.getType(linkVID);
		for (Iterator it = edges.iterator(); it.hasNext();) {
			Edge nextEdge = (Edge) it.next();
			View nextEdgeTarget = nextEdge.getTarget();
			// Endpoints that fail either test are dropped rather than shown without a type.
			if (targetType.equals(nextEdgeTarget.getType()) && isInUmlActivity(nextEdgeTarget)) {
				result.add(nextEdgeTarget);
			}
		}
		return result;
	}

	/**
	 * Source edges of a view are the edges that start at it, so this gathers outgoing links of one
	 * link type across every given view, keeping the order of views and then of edges.
	 */
	private Collection getSourceLinks(Collection sources, int linkVID) {
		Collection result = new ArrayList();
		String sourceType = UMLVisualIDRegistry.getType(linkVID);
		for (Iterator it = sources.iterator(); it.hasNext();) {
			View nextSource = (View) it.next();
			// filterByType both narrows to the link type and drops edges outside the UMLActivity
			// model.
			result.addAll(filterByType(nextSource.getSourceEdges(), sourceType));
		}
		return result;
	}

	/**
	 * Target edges of a view are the edges that end at it, so this gathers incoming links of the
	 * given type.
	 */
	private Collection getTargetLinks(Collection targets, int linkVID) {
		Collection result = new ArrayList();
		String targetType = UMLVisualIDRegistry.getType(linkVID);
		for (Iterator it = targets.iterator(); it.hasNext();) {
			View nextTarget = (View) it.next();
			// Per-view results are appended in order, so duplicate views in the input would give
			// duplicate edges.
			result.addAll(filterByType(nextTarget.getTargetEdges(), targetType));
		}
		return result;
	}

	/**
	 * Returns the children of every parent that match one visual ID, so calls can be chained to
	 * walk down levels. Example: getChildViews(getChildViews({v}, 7010), 3030) first finds v's
	 * 7010 compartments, then the 3030 views inside all of them.
	 */
	private Collection getChildViews(Collection parents, int childrenVID) {
		Collection result = new ArrayList();
		String childrenType = UMLVisualIDRegistry.getType(childrenVID);
		for (Iterator it = parents.iterator(); it.hasNext();) {
			View nextParent = (View) it.next();
			// An empty parent collection gives an empty result, so a chain stops quietly at any
			// level with no match.
			result.addAll(filterByType(nextParent.getChildren(), childrenType));
		}
		return result;
	}

	/**
	 * Each parent is cast to Diagram, so only diagram views may be passed; the result holds that
	 * diagram's edges of the given link type.
	 */
	private Collection getDiagramEdges(Collection parents, int linkID) {
		Collection result = new ArrayList();
		String linkType = UMLVisualIDRegistry.getType(linkID);
		for (Iterator it = parents.iterator(); it.hasNext();) {
			Diagram nextParentDiagram = (Diagram) it.next();
			result.addAll(filterByType(nextParentDiagram.getEdges(), linkType));
		}
		return result;
	}

	/**
	 * Keeps views whose type equals the given string and whose model ID is UMLActivity, in their
	 * original order. The type string is compared first, so a view with a null type is rejected
	 * rather than failing.
	 */
	private Collection filterByType(Collection views, String type) {
		Collection result = new ArrayList();
		for (Iterator it = views.iterator(); it.hasNext();) {
			View nextView = (View) it.next();
			if (type.equals(nextView.getType()) && isInUmlActivity(nextView)) {
				result.add(nextView);
			}
		}
		return result;
	}

	/**
	 * The literal comes first in equals, so a view whose model ID is null yields false instead of
	 * throwing.
	 */
	private boolean isInUmlActivity(View view) {
		return "UMLActivity".equals(UMLVisualIDRegistry.getModelID(view)); //$NON-NLS-1$
	}

	/**
	 * Wraps each view in a NavigatorItem with the same parent and leaf flag. Input order is kept
	 * and an empty input yields an empty collection. Items are new on every call, so repeated
	 * expansion never reuses earlier item objects.
	 */
	private Collection createNavigatorItems(Collection views, Object parent,
			boolean isLeafs) {
		Collection result = new ArrayList();
		for (Iterator it = views.iterator(); it.hasNext();) {
			result.add(new NavigatorItem((View) it.next(), parent, isLeafs));
		}
		return result;
	}

	/**
	 * Only AdaptableWrapper elements know their parent. Files and any other element return
	 * null.
	 */
	public Object getParent(Object element) {
		if (element instanceof AdaptableWrapper) {
			return ((AdaptableWrapper) element).getParent();
		}
		return null;
	}

	/**
	 * Files answer true without loading, so every file shows an expand arrow even if it holds no
	 * activity diagram. Any other element runs the full getChildren, building every group.
	 * Example: a leaf item gives the empty array, length 0, so false.
	 */
	public boolean hasChildren(Object element) {
		return (element instanceof IFile) || getChildren(element).length > 0;
	}
}
