/*
 * Supplies the tree shown under a diagram file in the Common Navigator. Expanding a file loads its
 * resource into a fresh read-only editing domain and lists the matching top-level views; expanding
 * a view builds its children from its visual ID. getChildren dispatches on the kind of element,
 * and createGroups picks what to gather for each visual ID. The get*Views helpers walk children,
 * edges and edge ends, filterByType keeps matching use case views, and wrapNavigatorItems turns
 * views into tree items. No state is kept between calls.
 */
package com.obvelin.uml.usecase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;
import org.obvelin.uml.diagram.usecase.part.Messages;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class UseCaseNavigatorContentProvider implements
		ICommonContentProvider {

	/**
	 * Returned whenever an element has nothing to show. A zero-length array has no slots to
	 * change, so one instance serves every caller.
	 */
	private static final Object[] EMPTY_CHILDREN = new Object[0];

	/**
	 * Each getChildren call builds its own editing domain and items and keeps nothing afterwards,
	 * so this and the other lifecycle hooks below have nothing to set up or release.
	 */
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * The viewer input is expanded exactly like any other parent, so an IFile input yields its
	 * top-level views directly.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public void restoreState(IMemento aMemento) {
	}

	public void saveState(IMemento aMemento) {
	}

	public void init(ICommonContentExtensionSite aConfig) {
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IFile) {
			IFile file = (IFile) parentElement;
			// A new editing domain, and with it a new resource set, is made on every call, so each
			// expansion loads the file again and items from separate calls never share loaded
			// objects.
			AdapterFactoryEditingDomain editingDomain = (AdapterFactoryEditingDomain) GMFEditingDomainFactory.INSTANCE
					.createEditingDomain();
			// every resource loaded for the navigator is treated as read-only
			editingDomain.setResourceToReadOnlyMap(new HashMap() {
				// The map fills itself on lookup: the first get for any resource stores TRUE and
				// returns it. That makes the domain report each resource it asks about as
				// read-only without anyone registering it first.
				public Object get(Object key) {
					if (!containsKey(key)) {
						put(key, Boolean.TRUE);
					}
					return super.get(key);
				}
			});
			// Passing true loads the resource on demand from the file's platform URI; a load
			// failure raised by getResource is not caught here.
			Resource resource = editingDomain.getResourceSet().getResource(
					URI.createPlatformResourceURI(file.getFullPath().toString(),
							true), true);
			Collection result = new ArrayList();
			// Only top-level contents typed "UMLUseCase" from the use case model are listed. They
			// are parented to the file and are not leaves.
			result.addAll(wrapNavigatorItems(
					filterByType(resource.getContents(), "UMLUseCase"), file, false)); //$NON-NLS-1$
			return result.toArray();
		}
		// Groups receive their items through addChildren when createGroups makes them, so
		// expanding a group needs no model walk here.
		if (parentElement instanceof NamedGroup) {
			return ((NamedGroup) parentElement).getChildren();
		}
		if (parentElement instanceof NavigatorItem) {
			NavigatorItem navigatorItem = (NavigatorItem) parentElement;
			// Leaf items never expand. Every item inside a link group is a leaf, so
			// walking edge to node to edge stops after one step. Views from another model stay
			// leaves too.
			if (navigatorItem.isLeaf()
					|| !isUseCaseView(navigatorItem.getView())) {
				return EMPTY_CHILDREN;
			}
			// Only non-leaf items whose view belongs to the use case model get this far;
			// createGroups chooses their children from the view's visual ID.
			return createGroups(navigatorItem.getView(), parentElement);
		}
		// Any other element, including null, gets no children, since every instanceof test above
		// is false for it.
		return EMPTY_CHILDREN;
	}

	/**
	 * Builds the navigator children of a view according to its visual ID.
	 */
	private Object[] createGroups(View view, Object parent) {
		// Each case gathers children for one visual ID; IDs without a case drop out of the switch
		// to EMPTY_CHILDREN.
		switch (UMLUseCaseVisualIDRegistry.getVisualID(view)) {
		// This view is passed to getDiagramEdgeViews, which casts it to Diagram, so a view with
		// this ID must be a Diagram. Its child nodes of IDs 1001, 1002 and 1003 come first as
		// expandable items parented to the caller's item, followed by a single links group for its
		// edges.
		case 79: {
			Collection result = new ArrayList();
			NamedGroup linksgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup79Links,
					"icons/linksNavigatorGroup.gif", parent); //$NON-NLS-1$
			result
					.addAll(wrapNavigatorItems(
							getChildViews(Collections.singleton(view), 1001),
							parent, false));
			result
					.addAll(wrapNavigatorItems(
							getChildViews(Collections.singleton(view), 1002),
							parent, false));
			result
					.addAll(wrapNavigatorItems(
							getChildViews(Collections.singleton(view), 1003),
							parent, false));
			// These edge items are made non-leaves, so each can be expanded through the 3001 to
			// 3004 cases into target and source groups, whose own items are leaves.
			linksgroup.addChildren(wrapNavigatorItems(
					getDiagramEdgeViews(Collections.singleton(view), 3001),
					linksgroup, false));
			linksgroup.addChildren(wrapNavigatorItems(
					getDiagramEdgeViews(Collections.singleton(view), 3002),
					linksgroup, false));
			linksgroup.addChildren(wrapNavigatorItems(
					getDiagramEdgeViews(Collections.singleton(view), 3003),
					linksgroup, false));
			linksgroup.addChildren(wrapNavigatorItems(
					getDiagramEdgeViews(Collections.singleton(view), 3004),
					linksgroup, false));
			// A group with nothing in it is left out so no empty folder appears; the same check
			// guards every group added below.
			if (!linksgroup.isEmpty()) {
				result.add(linksgroup);
			}
			return result.toArray();
		}
		// Nodes of this ID list only edges of IDs 3002 and 3004, split into incoming and outgoing
		// groups; 1002 and 2002 below also take 3001 and 3003.
		case 1001: {
			Collection result = new ArrayList();
			NamedGroup incominglinksgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup1001IncomingLinks,
					"icons/incomingLinksNavigatorGroup.gif", parent); //$NON-NLS-1$
			NamedGroup outgoinglinksgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup1001OutgoingLinks,
					"icons/outgoingLinksNavigatorGroup.gif", parent); //$NON-NLS-1$
			// getOutgoingLinkedViews returns edges whose target is this node, meaning edges
			// arriving here, which is why its result fills the incoming group. Items are made
			// leaves.
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3002), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3002), outgoinglinksgroup, true));
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3004), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3004), outgoinglinksgroup, true));
			// Incoming is added before outgoing, so when both have items that is their order in
			// the tree.
			if (!incominglinksgroup.isEmpty()) {
				result.add(incominglinksgroup);
			}
			if (!outgoinglinksgroup.isEmpty()) {
				result.add(outgoinglinksgroup);
			}
			return result.toArray();
		}
		case 1002: {
			Collection result = new ArrayList();
			NamedGroup incominglinksgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup1002IncomingLinks,
					"icons/incomingLinksNavigatorGroup.gif", parent); //$NON-NLS-1$
			NamedGroup outgoinglinksgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup1002OutgoingLinks,
					"icons/outgoingLinksNavigatorGroup.gif", parent); //$NON-NLS-1$
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3001), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3001), outgoinglinksgroup, true));
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3002), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3002), outgoinglinksgroup, true));
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3003), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3003), outgoinglinksgroup, true));
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3004), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3004), outgoinglinksgroup, true));
			if (!incominglinksgroup.isEmpty()) {
				result.add(incominglinksgroup);
			}
			if (!outgoinglinksgroup.isEmpty()) {
				result.add(outgoinglinksgroup);
			}
			return result.toArray();
		}
		// Children come in this order: direct 2001 children, 2001 grandchildren reached through
		// 2003 children, the same pair for 2002, then direct 2003 children. Example: a view with a
		// 2003 child C that holds a 2001 child U lists U, then C, and expanding C through case
		// 2003 shows U again.
		case 1003: {
			Collection result = new ArrayList();
			result.addAll(wrapNavigatorItems(getChildViews(Collections
					.singleton(view), 2001), parent, false));
			// The inner getChildViews returns the 2003 children and the outer call takes their
			// 2001 children, exactly one level deeper; nothing below that is reached.
			result
					.addAll(wrapNavigatorItems(
							getChildViews(
									getChildViews(Collections.singleton(view),
											2003), 2001), parent, false));
			result.addAll(wrapNavigatorItems(getChildViews(Collections
					.singleton(view), 2002), parent, false));
			result
					.addAll(wrapNavigatorItems(
							getChildViews(
									getChildViews(Collections.singleton(view),
											2003), 2002), parent, false));
			result.addAll(wrapNavigatorItems(getChildViews(Collections
					.singleton(view), 2003), parent, false));
			return result.toArray();
		}
		// Same link gathering as 1001: only 3002 and 3004 edges, with each item made a leaf.
		case 2001: {
			Collection result = new ArrayList();
			NamedGroup incominglinksgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup2001IncomingLinks,
					"icons/incomingLinksNavigatorGroup.gif", parent); //$NON-NLS-1$
			NamedGroup outgoinglinksgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup2001OutgoingLinks,
					"icons/outgoingLinksNavigatorGroup.gif", parent); //$NON-NLS-1$
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3002), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3002), outgoinglinksgroup, true));
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3004), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3004), outgoinglinksgroup, true));
			if (!incominglinksgroup.isEmpty()) {
				result.add(incominglinksgroup);
			}
			if (!outgoinglinksgroup.isEmpty()) {
				result.add(outgoinglinksgroup);
			}
			return result.toArray();
		}
		// Same as 1002, covering all four edge IDs in both directions.
		case 2002: {
			Collection result = new ArrayList();
			NamedGroup incominglinksgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup2002IncomingLinks,
					"icons/incomingLinksNavigatorGroup.gif", parent); //$NON-NLS-1$
			NamedGroup outgoinglinksgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup2002OutgoingLinks,
					"icons/outgoingLinksNavigatorGroup.gif", parent); //$NON-NLS-1$
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3001), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3001), outgoinglinksgroup, true));
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3002), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3002), outgoinglinksgroup, true));
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3003), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3003), outgoinglinksgroup, true));
			incominglinksgroup
					.addChildren(wrapNavigatorItems(getOutgoingLinkedViews(Collections.singleton(view), 3004), incominglinksgroup, true));
			outgoinglinksgroup
					.addChildren(wrapNavigatorItems(getIncomingLinkedViews(Collections.singleton(view), 3004), outgoinglinksgroup, true));
			if (!incominglinksgroup.isEmpty()) {
				result.add(incominglinksgroup);
			}
			if (!outgoinglinksgroup.isEmpty()) {
				result.add(outgoinglinksgroup);
			}
			return result.toArray();
		}
		// Only direct children are listed here, unlike 1003, which also lifts grandchildren out of
		// its 2003 children.
		case 2003: {
			Collection result = new ArrayList();
			result.addAll(wrapNavigatorItems(getChildViews(Collections
					.singleton(view), 2001), parent, false));
			result.addAll(wrapNavigatorItems(getChildViews(Collections
					.singleton(view), 2002), parent, false));
			result.addAll(wrapNavigatorItems(getChildViews(Collections
					.singleton(view), 2003), parent, false));
			return result.toArray();
		}
		// The edge's ends go into a target group and a source group. For this ID only ends of node
		// IDs 1002 and 2002 are kept; an end of any other type is dropped and its group may stay
		// empty.
		case 3001: {
			Collection result = new ArrayList();
			NamedGroup targetgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup3001Target,
					"icons/linkTargetNavigatorGroup.gif", parent); //$NON-NLS-1$
			NamedGroup sourcegroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup3001Source,
					"icons/linkSourceNavigatorGroup.gif", parent); //$NON-NLS-1$
			// The set holds one edge with one target of one type, so at most one of these two
			// calls adds a view to the group.
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 1002),
					targetgroup, true));
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 2002),
					targetgroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 1002),
					sourcegroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 2002),
					sourcegroup, true));
			if (!targetgroup.isEmpty()) {
				result.add(targetgroup);
			}
			if (!sourcegroup.isEmpty()) {
				result.add(sourcegroup);
			}
			return result.toArray();
		}
		// This ID and 3004 accept ends of all four node IDs 1001, 1002, 2001 and 2002, while 3001
		// and 3003 accept only 1002 and 2002.
		case 3002: {
			Collection result = new ArrayList();
			NamedGroup targetgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup3002Target,
					"icons/linkTargetNavigatorGroup.gif", parent); //$NON-NLS-1$
			NamedGroup sourcegroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup3002Source,
					"icons/linkSourceNavigatorGroup.gif", parent); //$NON-NLS-1$
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 1001),
					targetgroup, true));
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 1002),
					targetgroup, true));
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 2001),
					targetgroup, true));
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 2002),
					targetgroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 1001),
					sourcegroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 1002),
					sourcegroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 2001),
					sourcegroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 2002),
					sourcegroup, true));
			// The target group precedes the source group when both are non-empty, as in the other
			// edge cases.
			if (!targetgroup.isEmpty()) {
				result.add(targetgroup);
			}
			if (!sourcegroup.isEmpty()) {
				result.add(sourcegroup);
			}
			return result.toArray();
		}
		// Accepts the same end types as 3001, and so keeps ends only of node IDs 1002 and 2002.
		case 3003: {
			Collection result = new ArrayList();
			NamedGroup targetgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup3003Target,
					"icons/linkTargetNavigatorGroup.gif", parent); //$NON-NLS-1$
			NamedGroup sourcegroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup3003Source,
					"icons/linkSourceNavigatorGroup.gif", parent); //$NON-NLS-1$
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 1002),
					targetgroup, true));
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 2002),
					targetgroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 1002),
					sourcegroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 2002),
					sourcegroup, true));
			if (!targetgroup.isEmpty()) {
				result.add(targetgroup);
			}
			if (!sourcegroup.isEmpty()) {
				result.add(sourcegroup);
			}
			return result.toArray();
		}
		case 3004: {
			Collection result = new ArrayList();
			NamedGroup targetgroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup3004Target,
					"icons/linkTargetNavigatorGroup.gif", parent); //$NON-NLS-1$
			NamedGroup sourcegroup = new NamedGroup(
					Messages.UseCaseNavigatorGroup3004Source,
					"icons/linkSourceNavigatorGroup.gif", parent); //$NON-NLS-1$
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 1001),
					targetgroup, true));
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 1002),
					targetgroup, true));
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 2001),
					targetgroup, true));
			targetgroup.addChildren(wrapNavigatorItems(
					getTargetViews(Collections.singleton(view), 2002),
					targetgroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 1001),
					sourcegroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 1002),
					sourcegroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 2001),
					sourcegroup, true));
			sourcegroup.addChildren(wrapNavigatorItems(
					getSourceViews(Collections.singleton(view), 2002),
					sourcegroup, true));
			if (!targetgroup.isEmpty()) {
				result.add(targetgroup);
			}
			if (!sourcegroup.isEmpty()) {
				result.add(sourcegroup);
			}
			return result.toArray();
		}
		}
		// Reached for every visual ID without a case above; such views show no children.
		return EMPTY_CHILDREN;
	}

	/**
	 * For each edge in order, adds its source view when that view has the type string for visualID
	 * and belongs to the use case model. Every element must be an Edge or the cast fails. Example:
	 * asked with 2002, an edge whose source has the 1002 type contributes nothing.
	 */
	private Collection getSourceViews(Collection edges, int visualID) {
		Collection result = new ArrayList();
		String diagramLinkType = UMLUseCaseVisualIDRegistry
				.toVisualIDString(visualID);
		for (Iterator it = edges.iterator(); it.hasNext();) {
			Edge nextEdge = (Edge) it.next();
			View source = nextEdge.getSource();
			if (diagramLinkType.equals(source.getType()) && isUseCaseView(source)) {
				result.add(source);
			}
		}
		return result;
	}

	/**
	 * Mirror of getSourceViews that checks and collects each edge's target instead of its source.
	 */
	private Collection getTargetViews(Collection edges, int visualID) {
		Collection result = new ArrayList();
		String diagramLinkType = UMLUseCaseVisualIDRegistry
				.toVisualIDString(visualID);
		for (Iterator it = edges.iterator(); it.hasNext();) {
			Edge nextEdge = (Edge) it.next();
			View target = nextEdge.getTarget();
			if (diagramLinkType.equals(target.getType()) && isUseCaseView(target)) {
				result.add(target);
			}
		}
		return result;
	}

	/**
	 * Collects, for every node, its source edges, the edges that start at the node in the GMF
	 * notation model, whose type matches linkVID. createGroups files this result under the
	 * outgoing group.
	 */
	private Collection getIncomingLinkedViews(Collection nodes, int linkVID) {
		Collection result = new ArrayList();
		String diagramLinkType = UMLUseCaseVisualIDRegistry
				.toVisualIDString(linkVID);
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			View nextNode = (View) it.next();
			result.addAll(filterByType(nextNode.getSourceEdges(),
					diagramLinkType));
		}
		return result;
	}

	/**
	 * Same walk over getTargetEdges, the edges that end at each node; createGroups files this
	 * result under the incoming group.
	 */
	private Collection getOutgoingLinkedViews(Collection nodes, int linkVID) {
		Collection result = new ArrayList();
		String diagramLinkType = UMLUseCaseVisualIDRegistry
				.toVisualIDString(linkVID);
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			View nextNode = (View) it.next();
			result.addAll(filterByType(nextNode.getTargetEdges(),
					diagramLinkType));
		}
		return result;
	}

	/**
	 * Looks one level down only: each node's direct children of the given type, in node order and
	 * then child order. Chaining two calls, as case 1003 does, reaches grandchildren.
	 */
	private Collection getChildViews(Collection nodes, int nodeVID) {
		Collection result = new ArrayList();
		String diagramNodeType = UMLUseCaseVisualIDRegistry
				.toVisualIDString(nodeVID);
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			View nextNode = (View) it.next();
			result.addAll(filterByType(nextNode.getChildren(), diagramNodeType));
		}
		return result;
	}

	/**
	 * Each element must be a Diagram or the cast throws ClassCastException. What gets filtered is
	 * the diagram's own edge list, not any node's source or target edges.
	 */
	private Collection getDiagramEdgeViews(Collection diagrams,
			int diagramVID) {
		Collection result = new ArrayList();
		String diagramNodeType = UMLUseCaseVisualIDRegistry
				.toVisualIDString(diagramVID);
		for (Iterator it = diagrams.iterator(); it.hasNext();) {
			Diagram nextDiagram = (Diagram) it.next();
			result
					.addAll(filterByType(nextDiagram.getEdges(),
							diagramNodeType));
		}
		return result;
	}

	/**
	 * Keeps the views of the given type that belong to the use case model.
	 */
	private Collection filterByType(Collection views, String type) {
		// Empty input gives an empty list. Input order is kept, and a view with the right type but
		// another model ID is dropped.
		Collection result = new ArrayList();
		for (Iterator it = views.iterator(); it.hasNext();) {
			View nextView = (View) it.next();
			if (type.equals(nextView.getType()) && isUseCaseView(nextView)) {
				result.add(nextView);
			}
		}
		return result;
	}

	private boolean isUseCaseView(View view) {
		// The constant comes first, so a null model ID yields false rather than throwing.
		return "UMLUseCase".equals(UMLUseCaseVisualIDRegistry.getModelID(view)); //$NON-NLS-1$
	}

	/**
	 * Every wrapped view gets the same parent and leaf flag. The parent passed in decides whether
	 * items sit inside a group or beside it.
	 */
	private Collection wrapNavigatorItems(Collection views,
			Object parentElement, boolean isLeafs) {
		Collection result = new ArrayList();
		for (Iterator it = views.iterator(); it.hasNext();) {
			result.add(new NavigatorItem((View) it.next(), parentElement,
					isLeafs));
		}
		return result;
	}

	/**
	 * Only AdaptableWrapper elements report a parent; anything else, such as the IFile at the top,
	 * gets null.
	 */
	public Object getParent(Object element) {
		if (element instanceof AdaptableWrapper) {
			return ((AdaptableWrapper) element).getParent();
		}
		return null;
	}

	/**
	 * An IFile answers true without loading the file, so a file with no matching views still shows
	 * an expand arrow and opens to nothing. Every other element has its children fully built,
	 * groups and items included, just to test whether there are any.
	 */
	public boolean hasChildren(Object element) {
		return element instanceof IFile || getChildren(element).length > 0;
	}
}
