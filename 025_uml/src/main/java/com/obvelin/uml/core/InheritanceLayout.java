package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IGraphicalBridge;
import com.obvelin.uml.common.bridges.IGroupBridge;
import com.obvelin.uml.common.bridges.ISchemaBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;
import com.obvelin.uml.reverse.InheritanceHierarchyLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * Layout that groups inheritance hierarchies and wire participants of a
 * diagram and places them in rows.
 */
public class InheritanceLayout extends AbstractBridgeAware implements
		IDiagramLayout {
	/**
	 * Enable this flag to create group boundaries in wire areas.
	 */
	public static boolean wireGroupingEnabled = true;

	/**
	 * Enable this flag to create small boundary areas for dependencies.
	 */
	public static boolean dependencyGroupingEnabled = true;

	// generic reference to locatable instance, diagram or wire.
	public Object parent;

	/**
	 * May be null; every pushPosition call checks for it.
	 */
	public IInheritanceState inheritanceState;

	/**
	 * Only its width is used, and only to widen rows beyond the widest element.
	 */
	public Rectangle bounds;

	/**
	 * Every temporary group created by this layout is pushed here and removed by ungroupAll.
	 */
	public Stack groupStack = new Stack();

	/**
	 * Maps a node to the group holding it; filled by partitionChildren and passed to the wire
	 * layouts.
	 */
	public Hashtable nodeGroups = new Hashtable();

	/**
	 * Creates a layout for the given element.
	 * 
	 * @param bridge
	 *            Bridge implementation to delegate to.
	 * @param element
	 *            Various locatable referent instances
	 * @param inheritanceState
	 *            Inheritance status interface implementation.
	 * @param bounds
	 *            Bounds whose width is the minimal row width, or null.
	 */
	public InheritanceLayout(IBridge bridge, Object element,
			IInheritanceState inheritanceState, Rectangle bounds) {
		super(bridge);
		parent = element;
		this.inheritanceState = inheritanceState;
		this.bounds = bounds;
	}

	/**
	 * Creates a layout for the given element.
	 * 
	 * @param bridge
	 *            Bridge implementation to delegate to.
	 * @param element
	 *            Various locatable referent instances
	 * @param inheritanceState
	 *            Inheritance status interface implementation.
	 */
	public InheritanceLayout(IBridge bridge, Object element,
			IInheritanceState inheritanceState) {
		this(bridge, element, inheritanceState, null);
	}

	/**
	 * Creates a layout for the given element.
	 * 
	 * @param bridge
	 *            Bridge implementation to delegate to.
	 * @param element
	 *            Various locatable referent instances
	 */
	public InheritanceLayout(IBridge bridge, Object element) {
		this(bridge, element, null);
	}

	/**
	 * Runs the inheritance layout logic on the display thread, delegating
	 * partial logic to auxiliary private methods.
	 * 
	 * @param monitor
	 *            a progress monitor for run-time synchronization, cancel
	 *            requests etc.
	 */
	public void layout(final IProgressMonitor monitor) {
		Display display = Display.getDefault();
		// syncExec blocks the caller until the layout has run on the display thread.
		display.syncExec(new Runnable() {
			public void run() {
				InheritanceLayout.layoutWith(InheritanceLayout.this, monitor);
			}
		});
	}

	private void runLayout(IProgressMonitor monitor) {
		IBridge adapter = getBridge();
		IGraphicalBridge gAdapter = adapter.getGraphical();
		try {
			// Order matters: wires and nested modules are laid out before children are measured,
			// and temporary groups are removed only after placement. Events resume in finally even
			// when a step throws.
			adapter.suspendEventService();
			layoutWires(monitor);
			layoutChildModules(monitor);

			Partition partition = partitionChildren(monitor);
			Placement placement = arrangeGroups(partition, monitor);
			placeNodes(placement, monitor);
			ungroupAll(monitor);
			gAdapter.sendLayoutEvent(parent);
		} finally {
			adapter.resumeEventService();
		}
	}

	/**
	 * Seeks for Modules among the children and calls up its own layout on them.
	 * 
	 * @param monitor
	 *            Progress monitor for run-time cancel requests etc.
	 */
	public void layoutChildModules(IProgressMonitor monitor) {
		IBridge adapter = getBridge();
		IGraphicalBridge gAdapter = adapter.getGraphical();
		// Iterates over a copy so changes to the children during nested layouts don't disturb the
		// loop.
		List list = new ArrayList(gAdapter.getChildren(parent));
		for (Iterator i = list.iterator(); i.hasNext();) {
			Object moduleRef = i.next();
			if (adapter.isModule(moduleRef)) {
				// Nested layouts get no bounds, so their rows are only as wide as their widest
				// element.
				InheritanceLayout layout = new InheritanceLayout(adapter,
						moduleRef, inheritanceState);
				layout.layout(monitor);
			}
		}
	}

	/**
	 * Used internally to layout the wires among the children of the parent.
	 * 
	 * @param monitor
	 *            A progress monitor for cancel requests and run-time
	 *            synchronization.
	 */
	private void layoutWires(IProgressMonitor monitor) {
		getBridge().getGraphical().layoutChildrenWire(parent, monitor);
	}

	/**
	 * Sorts the children of the parent into plain nodes, schema elements and
	 * inheritance groups.
	 * 
	 * @param monitor
	 *            A progress monitor for run-time synchronization.
	 * @return a Partition object holding the sorted children.
	 */
	private Partition partitionChildren(IProgressMonitor monitor) {
		IBridge adapter = getBridge();
		IGraphicalBridge node = adapter.getGraphical();
		IGroupBridge group = adapter.getGroup();
		Vector scrap = new Vector();
		Vector objects = new Vector();
		Vector groups = new Vector();
		HashSet grouped = new HashSet();

		Iterator iter;

		// A copy is needed because new groups are added to the parent inside this loop.
		List nodes = new ArrayList(node.getChildren(parent));

		for (iter = nodes.iterator(); iter.hasNext();) {
			Object ref = iter.next();

			// Not a schema element
			if (!adapter.isSchema(ref)) {
				if (inheritanceState != null) {
					inheritanceState.pushPosition(adapter.createPositionHolder(ref));
				}
				objects.addElement(ref);
				continue;
			}
			if (adapter.isModule(ref)) {
				getBridge().getGraphical().collectNodes(ref, nodeGroups);
			}

			scrap.addElement(ref);

			// Not a classifier
			if (!adapter.isClassifier(ref)) {
				if (inheritanceState != null) {
					inheritanceState.pushPosition(adapter.createPositionHolder(ref));
				}

				continue;
			}
			// Not a child of inheritance wire
			if (!isInheritanceChild(ref)) {
				if (inheritanceState != null) {
					inheritanceState.pushPosition(adapter.createPositionHolder(ref));
				}
				continue;
			}

			// Classifiers already absorbed into an earlier hierarchy are skipped.
			if (!grouped.contains(ref)) {

				InheritanceHierarchyLayout g = new InheritanceHierarchyLayout(
						getBridge(), ref, inheritanceState);
				g.layout(monitor);

				// Register new group item
				Object groupResource = adapter.createGroup();
				List firstList = g.getElementKeys();

				// A hierarchy of one node gets no group, and the created group resource is never
				// added to the parent.
				if (firstList.size() > 1) {

					node.add(parent, groupResource);

					group.groupAll(groupResource, firstList);

					int iter2 = 0, size = firstList.size();

					while (iter2 < size) {
						Object member = firstList.get(iter2);
						grouped.add(member);
						nodeGroups.put(member, groupResource);

						iter2++;
					}


					groupStack.push(groupResource);
					groups.addElement(groupResource);
				}

			}
		}

		return new Partition(objects, scrap, groups);
	}

	private boolean isInheritanceChild(Object ref) {
		return getBridge().getClassifier().checkInheritance(ref);
	}

	/**
	 * Creates a sub layout according to wire and dependency hierarchies.
	 * 
	 * @param partition
	 *            a Partition object defining the repository entities arranged
	 *            on the diagram.
	 * @param monitor
	 *            A progress monitor for status feedback and cancel requests.
	 * @return a Placement object describing the component arrangement.
	 */
	private Placement arrangeGroups(Partition partition, IProgressMonitor monitor) {
		IBridge adapter = getBridge();
		IGraphicalBridge host = adapter.getGraphical();
		IGroupBridge group = adapter.getGroup();
		HashSet scannedObjects = new HashSet();
		// Strays hold plain nodes and inheritance groups; they are placed after the wire groups.
		Vector strays = new Vector(partition.nodes);
		Vector wires = new Vector();

		strays.addAll(partition.groups);

		for (Iterator iter = partition.scrap.iterator(); iter.hasNext();) {
			Object ref = iter.next();

			// Attached or auto-located children are marked scanned and never placed by this
			// layout.
			if (host.getAttachment(ref) != null || host.isAutoLocated(ref)) {
				scannedObjects.add(ref);
				continue;
			}

			if (!scannedObjects.contains(ref)) {

				if (wireGroupingEnabled && isWireParticipant(ref)) {

					// scannedObjects is shared with the wire layout.
					WireParticipantsLayout layout = new WireParticipantsLayout(
							getBridge(), parent, ref, null, nodeGroups,
							scannedObjects);
					layout.layout(monitor);

					List list = layout.getElementKeys();
					Object newGroup = adapter.createGroup();
					host.add(parent, newGroup);
					group.groupAll(newGroup, list);
					groupStack.push(newGroup);
					wires.addElement(newGroup);

					scannedObjects.add(ref);
				}
			}
		}

		for (Iterator iter = partition.scrap.iterator(); iter.hasNext();) {
			Object ref = iter.next();


			if (!scannedObjects.contains(ref)) {
				// Group items only when some of their dependency suppliers
				// are shown in the same parent
				boolean hasShownSupplier = dependencyGroupingEnabled
						&& hasShownSupplier(ref);
				if (!hasShownSupplier) {

					strays.addElement(ref);
				} else {
					host.setLocation(ref, 0, 0);
					WireParticipantsLayout layout = new WireParticipantsLayout(
							getBridge(), parent, ref, null, nodeGroups,
							scannedObjects);
					layout.layout(monitor);
					List list = layout.getElementKeys();
					Object newGroup = adapter.createGroup();
					host.add(parent, newGroup);
					group.groupAll(newGroup, list);
					groupStack.push(newGroup);
					wires.addElement(newGroup);

				}
				scannedObjects.add(ref);
			}
		}
		return new Placement(strays, wires);
	}

	private boolean isWireParticipant(Object ref) {
		return getBridge().getSchema().hasWireParticipants(ref, parent);
	}

	/**
	 * Tells whether a element has any known supplier in the specific diagram.
	 * 
	 * @param element
	 *            an object located in no particular place of the diagram.
	 * @return true if the object has dependency suppliers registered in the
	 *         same diagram; false otherwise.
	 */
	private boolean hasShownSupplier(Object element) {
		ISchemaBridge service = getBridge().getSchema();
		Object[] suppliers = service.getShownDependencySuppliers(element);
		if (suppliers.length == 0) {
			return false;
		}
		for (int i = 0; i < suppliers.length; i++) {
			// True only if some supplier is a child of this layout's parent.
			if (service.hasChild(parent, suppliers[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves elements row by row so that they don't overlap.
	 * 
	 * @param placement
	 *            a placement object outlining the layout of components in the
	 *            specific diagram.
	 * @param monitor
	 *            a progress monitor for cancel requests ans status feedback.
	 */
	private void placeNodes(Placement placement, IProgressMonitor monitor) {
		int fieldInset = 50;
		int id = 50;
		int width = 0;
		// width holds the tallest height in the current row and sets the next row's y offset.
		int y = 50;
		// Example: a widest element of 300 gives a limit of 350, raised to 800 if bounds is 800
		// wide. Since x starts at the 50 inset, the widest element still fits a row.
		int limit = placement.getMaxWidth();


		// The widest element plus one inset must fit in a row
		limit += fieldInset;
		if (bounds != null && limit < bounds.width) {
			limit = bounds.width;
		}


			IBridge adapter = getBridge();
			IGraphicalBridge host = adapter.getGraphical();
	
		Object[] items = placement.groups.toArray();
		adapter.sortDimensions(items);

		// Elements are taken from the end of the sorted array to the front.
		for (int i = items.length - 1; i >= 0; i--) {
			Object data = items[i];
			Rectangle rr = host.getExtendedBounds(data);
			// Do not go over static limit
			if (id + rr.width > limit) {
				// Wrap: x returns to 50 and y moves down by the row's tallest height plus 50. With
				// limit 350, a 150-wide element at x 300 starts a new row.
				id = fieldInset;
				y += width + fieldInset;
				// Start a new row
				width = 0;
			}

			host.setLocation(data, id, y);
			id += fieldInset + rr.width;


			if (rr.height > width) {
				width = rr.height;
			}
		}

		Object[] members = null;

		// Strays continue the row left by the wire groups rather than starting a new one.
		items = placement.nodes.toArray();
		members = items;
		adapter.sortDimensions(members);

		for (int i = members.length - 1; i >= 0; i--) {
			Object data = members[i];

			Object container = host.getParent(data);

			// Nodes inside a group are skipped; the group is placed instead.
			if (getBridge().isGroup(container)) {
				continue;
			}
			Rectangle rr = host.getExtendedBounds(data);

			// Do not go over static limit
			if (id + rr.width > limit) {
				id = fieldInset;
				y += width + fieldInset;


				// Start a new row
				width = 0;
			}

			host.setLocation(data, id, y);
			id += fieldInset + rr.width;


			if (rr.height > width) {
				width = rr.height;
			}
		}
	}

	/**
	 * Ungroups and removes the temporary groups created by this layout.
	 * 
	 * @param monitor
	 *            A progress monitor for cancel requests and run-time
	 *            synchronization.
	 */
	private void ungroupAll(IProgressMonitor monitor) {
		IGroupBridge group = bridge.getGroup();
		// Work on grouped sets
		while (!groupStack.isEmpty()) {
			// Groups are dissolved in reverse order of creation, each removed after its members
			// are released.
			Object containerRef = groupStack.pop();
			group.ungroupAll(containerRef);
			group.remove(containerRef);
		}
		// The monitor must not be null here.
		monitor.worked(1);
	}

	/**
	 * Runs layout instructions to inheritance diagrams.
	 * 
	 * @param ilayout
	 *            an inheritance layout;
	 * @param monitor
	 *            a progress monitor for run-time synchronization.
	 */
	public static void layoutWith(InheritanceLayout ilayout,
			IProgressMonitor monitor) {
		// Entry point that layout runs on the display thread.
		ilayout.runLayout(monitor);
	}

	private class Partition {
		public Vector nodes;

		public Vector scrap;

		public Vector groups;

		Partition(Vector nodes, Vector scrap, Vector groups) {
			this.nodes = nodes;
			this.scrap = scrap;
			this.groups = groups;
		}

	}

	private class Placement {
		public Vector nodes;

		public Vector groups;

		Placement(Vector nodes, Vector groups) {
			this.nodes = nodes;
			this.groups = groups;
		}

		/**
		 * Largest width among wire groups and stray nodes; 0 when both are empty.
		 */
		public int getMaxWidth() {
			IGraphicalBridge host = bridge.getGraphical();
			Iterator list = groups.iterator();
			int width = 0;
			while (list.hasNext()) {
				Object container = list.next();
				Dimension dim = host.getSize(container);
				if (dim.width > width) {
					width = dim.width;
				}
			}
			list = nodes.iterator();
			while (list.hasNext()) {
				Object resource = list.next();
				Dimension dim;

				dim = host.getSize(resource);

				if (dim.width > width) {
					width = dim.width;
				}
			}
			return width;
		}

	}
}
