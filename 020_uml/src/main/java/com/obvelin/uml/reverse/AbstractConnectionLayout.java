/*
 * Lays out a tree of diagram elements and then routes their connections. layout walks the tree
 * depth-first through layoutNode, which builds one LayoutItem per element or per its replacement,
 * plus a TreeEdge from each parent item to each child item. The item list is then ordered and
 * placed, and normalizeLocations writes the positions back to the diagram. Finally, the
 * connections gathered during the walk are laid out in groups whose members join the same two
 * elements. The visited set and replacements table come from the caller, and subclasses supply the
 * tree through getChildren.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IGraphicalBridge;
import com.obvelin.uml.common.bridges.IWireBridge;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;

public abstract class AbstractConnectionLayout extends DiagramLayoutBase {

	/**
	 * Reused for every connection group, so for each group layoutConnection must be called before
	 * layout.
	 */
	protected ConnectionLayout wireLayout;

	/**
	 * Holds the elements already walked and their replacements; because the caller supplies it,
	 * elements it already holds are not walked here.
	 */
	protected HashSet visited;
	
	/**
	 * Filled by layoutNode with the connections of each walked node and consumed by
	 * layoutConnections.
	 */
	protected HashSet connections;
	
	/**
	 * Maps an element to the element that stands in for it in the layout; elements missing from
	 * the table stand for themselves.
	 */
	protected Hashtable replacements;
	
	protected Object root;
	
	public AbstractConnectionLayout(IBridge bridge, Object root, Object diagram, IInheritanceState inheritanceState, Hashtable replacements, HashSet visited) {
		super(bridge, root, diagram, inheritanceState);
		connections = new HashSet();
		this.visited = visited;
		this.replacements = replacements;
		wireLayout = new ConnectionLayout(bridge);
	}
	@Override
	protected LayoutHelper createHelper() {
		return LayoutHelpers.DEFAULT;
	}
	@Override
	protected LayoutItemList createItemList() {
		return new LayoutItemList(false);
	}
	protected Object resolveReplacement(Object object) {
		Object result = replacements.get(object);
		if (result != null)
			return result;
		return object;
	}
	/**
	 * Gives the children of a node in the layout tree; only those the diagram container holds are
	 * walked.
	 */
	protected abstract Object[] getChildren(Object container);
	
	protected void layoutNode(Object node) {
		IGraphicalBridge graphical = getBridge().getGraphical();	
		Object replacement = resolveReplacement(node);
		// The item is looked up or created before the visited check, so an element reached a
		// second time still has an item for its parent's edge loop.
		LayoutItem parent = (LayoutItem) itemsByElement.get(replacement);
		if (parent == null)
			parent = createItem(replacement);
		if (visited.contains(node))
			return;
		// Marking the replacement as well keeps the walk from entering the replacement itself
		// later.
		visited.add(node);
		visited.add(replacement);
		if (inheritanceState != null)
			inheritanceState.pushPosition(getBridge().createPositionHolder(node));
		connections.addAll(graphical.getConnections(node));
		Object[] children = getChildren(node);		
		Object container = getContainer();
		// Children are walked first so each child the container holds has an item in
		// itemsByElement when the second loop links it; otherwise child would be null there.
		for (int i = 0; i < children.length; i++) {
			if (graphical.hasChild(container, children[i]))
				layoutNode(children[i]);
		}
		for (int i = 0; i < children.length; i++) {
			if (!graphical.hasChild(container, children[i]))
				continue;
			Object childReplacement = resolveReplacement(children[i]);
			LayoutItem child = (LayoutItem) itemsByElement.get(childReplacement);
			// A child whose replacement shares the parent's item gets no edge, which avoids a
			// self-loop.
			if (child == parent)
				continue;
			int level1 = parent.getLevel();
			int level2 = child.getLevel();
			// A link between the same two levels is added only once, so several children sharing
			// one replacement yield one edge.
			if (itemList.findLink(level1, level2) == null) {
				TreeEdge link = new TreeEdge(parent, child);
				itemList.add(link);
				if (enabled)
					System.out.println("Node : " + child.getLabel() + "("  + level2 + ") -> " + parent.getLabel() + " (" + level1 + ")");
			}
		}
	}
	
	/**
	 * The steps depend on this order: walking creates the items, ordering and placing give them
	 * positions, normalizing writes those to the diagram, and connections are routed only once
	 * elements have their final locations.
	 */
	public void layout(IProgressMonitor monitor) {
		if (monitor != null)
			monitor.subTask(getBridge().getMessage().getAutolayoutAesthetic());
		layoutNode(getElement());		
		new ItemOrderer().orderItems(itemList, helper);
		new ItemPlacer().placeItems(itemList, helper);		
		normalizeLocations();
		layoutConnections(monitor);
		if (monitor != null)
			monitor.worked(1);
	}
	/**
	 * The element whose current location anchors the laid-out items.
	 */
	protected Object getRootObject() {
		return getBridge().getGraphical().getDiagramRoot(getElement());
	}

	// Applies the computed positions relative to the root item, keeping all elements at non-negative coordinates.
	private void normalizeLocations() {
		Object root = getRootObject();
		IGraphicalBridge graphical = getBridge().getGraphical();	
		Point offset = graphical.getLocation(root);
		Point result = null;
		// Works on a copy so the translations below leave the Point returned by getLocation
		// untouched.
		offset = offset.getCopy();
		LayoutItem item = (LayoutItem) itemsByElement.get(root);
		// Climbs from the diagram root until an ancestor has a layout item; if none has one, the
		// target position is (0,0).
		while (item == null && root != null) {
			root = graphical.getParent(root);
			if (root != null)
				item = (LayoutItem) itemsByElement.get(root);
		}
		Object anchorElement = null;
		NodePosition toLocation;
		if (item == null)
			toLocation = new NodePosition(0, 0);
		else
			toLocation = item.getPosition();
		// The offset is the root's current location minus its laid-out position, so adding it to
		// every position keeps the root where it already is; for example, root at (100,50) and
		// item at (300,20) give offset (-200,30).
		offset.translate(-(int) toLocation.x, -(int) toLocation.y);
		Enumeration e = itemsByElement.keys();
		while (e.hasMoreElements()) {
			Object element = e.nextElement();
			item = (LayoutItem) itemsByElement.get(element);
			NodePosition position = item.getPosition();
			if (result == null) {
				result = new Point((int) position.x, (int) position.y);
			} else {
				if (position.x < result.x)
					result.x = (int) position.x;
				if (position.y < result.y)
					result.y = (int) position.y;
			}
		}
		// result now holds the smallest x and y any item would get, and a negative value raises
		// the offset so that item lands at 0. Continuing the example, a smallest position of
		// (150,0) gives (-50,30), so offset.x becomes -150 and the root ends at 150 rather than
		// 100.
		result.translate(offset);
		if (result.x < 0)
			offset.x -= result.x;
		if (result.y < 0)
			offset.y -= result.y;
		for (e = itemsByElement.keys(); e.hasMoreElements();) {
			Object element = e.nextElement();
			item = (LayoutItem) itemsByElement.get(element);
			NodePosition position = item.getPosition();
			graphical.setLocation(element, (int) position.x + offset.x, (int) position.y + offset.y);
			if (enabled)
				System.out.println(graphical.getDisplayName(element) + " -> " + graphical.getExtendedBounds(element));
		}
	}
	protected void layoutConnections(IProgressMonitor monitor) {
		IBridge lifeSupport = getBridge();
		IWireBridge wire = lifeSupport.getWire();
		HashSet handledWire = new HashSet();
		HashSet toUpdate = new HashSet();
		List coincideWires = new ArrayList();
		// Generalizations are skipped, and each other connection is handled once, as part of the
		// group that shares its two ends.
		for (Iterator i = connections.iterator(); i.hasNext();) {
			Object connection = i.next();
			if (!handledWire.contains(connection) && !lifeSupport.isGeneralization(connection)) {
				// The list is reused for every group and wireLayout keeps a reference to it, so
				// the group's layout must run before the next clear.
				coincideWires.clear();
				connection = collectConnectionGroup(connection, handledWire, coincideWires);
				if (connection != null) {
					wireLayout.layoutConnection(connection, coincideWires);
					wireLayout.layout(monitor);
					// Only groups with more than one wire need their end elements refreshed; the
					// set sends one event per element even when it ends several groups.
					if (!coincideWires.isEmpty()) {
						toUpdate.add(wire.getSource(connection));
						toUpdate.add(wire.getTarget(connection));
					}
				}
			}
		}
		for (Iterator i = toUpdate.iterator(); i.hasNext();) {
			Object element = (Object) i.next();
			wire.sendLayoutWireEvent(element);
		}
	}
	// Collects the connections joining the same two elements; returns the one to lay out first.
	protected Object collectConnectionGroup(Object connection, HashSet handledWire, List coincideWires) {
		IBridge bridge = getBridge();
		IWireBridge wire = bridge.getWire();
		Object mostImportantWire = null;
		Object source = wire.getSource(connection);
		Object target = wire.getTarget(connection);
		// A wire from an element to itself forms no group; returning null makes the caller skip
		// it, and it is not marked handled.
		if (source == target)
			return null;
		for (Iterator i = bridge.getGraphical().getConnections(source).iterator(); i.hasNext();) {
			Object con = i.next();
			// Wires already handled and auto-located are passed over; a handled wire that is not
			// auto-located is collected again.
			if (handledWire.contains(con) && wire.isAutoLocated(con))
				continue;
			Object source1 = wire.getSource(con);
			Object target1 = wire.getTarget(con);
			// Keeps only wires with the same two ends, in either direction.
			if ((source != source1 || target != target1)
				&& (source != target1 || target != source1))
				continue;
			// The first chop-box wire becomes the main one; every other matching wire, including
			// further chop-box ones, is spread out beside it.
			if (wire.getAnchorType(con) == 
								AnchorType.CHOP_BOX_LITERAL && mostImportantWire == null)
				mostImportantWire = con;
			else
				coincideWires.add(con);
			handledWire.add(con);
		}
		// Without a chop-box wire the given connection becomes the main one and is removed from
		// the list, which held it if it matched its own ends.
		if (mostImportantWire == null) {
			mostImportantWire = connection;
			coincideWires.remove(mostImportantWire);
		}
		return mostImportantWire;
	}
}
