package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IGraphicalBridge;
import com.obvelin.uml.common.bridges.IWireBridge;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;
import com.obvelin.uml.reverse.ConnectionLayout;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;

/**
 * Subclasses need to implement getChildren, which returns the list of children
 * for a given graph layout model.
 */
public abstract class DiagramLayout extends AbstractDiagramLayout {
    /**
     * Filled by placeNode from every placed object and read by layoutWires, so placeNode must run
     * first.
     */
    public HashSet       connections = new HashSet();    // These hold a list
                                                    // of all the wires
                                                    // in the view.
    public ConnectionLayout         connectionLayouter;         // The layouter for
                                                    // the connections.
   
    
    public Hashtable     mappings;                   // Initial mapping of
                                                    // nodes.
    public Object        rootObject;                 // root object
    public HashSet       visited;                    // visited nodes

    /**
     * The visited set is the caller's and is added to here. mappings must be non-null, because
     * mapObject reads it on every call.
     */
    public DiagramLayout(IBridge bridge, Object diagram, Object owner, IInheritanceState inheritanceState, Hashtable _mappings, HashSet visited) {
        super(bridge, diagram, owner,inheritanceState);
        this.visited = visited;
        mappings = _mappings;
        connectionLayouter = new ConnectionLayout(bridge);
    }

    @Override
    public Placeable createGraphicalFactory() {
        return DisplayViewport.INSTANCE;
    }

    @Override
    public DiagramGraph createLayoutFactory() {
        return new DiagramGraph(false);
    }

    /**
     * Map this object to what it should correspond to in the layout. Can be used
     * by subclasses to map nodes to placeholder elements.
     *
     * @param obj The object to be mapped.
     * @return The mapped object, if no mapping exists then the original object
     *         is returned.
     */
    public Object mapObject(Object obj) {
        // Hashtable rejects null keys, so obj must be non-null.
        Object retval = mappings.get(obj);
        if (retval != null) return retval;
        return obj;
    }

    /**
     * Returns the list of children for a given graph layout model.
     *
     * @param object
     *            The node whose children are to be retrieved.
     * @return The children of the given node.
     */
    public abstract Object[] getChildren(Object object);

    /**
     * Places a single tree-node in the layout model.
     *
     * @param object
     *            The node for which the children are constructed.
     */
    public void placeNode(Object object) {
        IGraphicalBridge graphical = getBridge().getGraphical();
        Object mapped = mapObject(object);
        // The element is looked up or created before the visited check, so an object reached a
        // second time still has an element.
        GraphicElement node = (GraphicElement) elements.get(mapped);
        if (node == null) {
            node = createElement(mapped);
        }
        // Stops cycles. Both the original and the mapped object are recorded, so a placeholder is
        // expanded only once.
        if (visited.contains(object)) { return; }
        visited.add(object);
        visited.add(mapped);
        if (inheritanceState != null) {
            inheritanceState.pushPosition(getBridge()
                .createPositionHolder(object));
        }
        connections.addAll(graphical.getConnections(object));
        Object[] addChildren = getChildren(object);
        // place non-edges
        Object viewer = getOwner();
        // Children are placed before any edge is built, so their elements already exist when the
        // second loop looks them up.
        for (int i = 0; i < addChildren.length; i++) {
            if (graphical.hasChild(viewer, addChildren[i]))
                placeNode(addChildren[i]);
        }
        // place edges
        for (int i = 0; i < addChildren.length; i++) {
            if (graphical.hasChild(viewer, addChildren[i])) {
                Object nextObject = mapObject(addChildren[i]);
                GraphicElement child = (GraphicElement) elements.get(nextObject);
                // Skips a child that maps to the same element as this node, which would otherwise
                // become a self-loop.
                if (child == node) { continue; }
                int index1 = node.getIndex();
                int index2 = child.getIndex();
                // An edge between the same pair of indices is added only once.
                if (layoutFactory.getEdge(index1, index2) != null) {
                    continue;
                }
                Connector edge = new Connector(node, child);
                layoutFactory.addEdge(edge);
                if (initialized) {
                    System.out.println("Node : " + child.getText() + "("
                        + index2 + ") -> " + node.getText() + " (" + index1
                        + ")");
                }
            }
        }
    }

    /**
     * Lays out the elements in the Layout Factory.
     */
    public void layout(final IProgressMonitor monitor) {
        // Resort to optimizing for aesthetics.
        if (monitor != null) {
            monitor.subTask(getBridge().getMessage().getAutolayoutAesthetic());
        }
        // Order matters: build the model, place it in a circle, refine with Kamada-Kawai, then
        // move the nodes. Wires come last because they depend on the final node locations.
        placeNode(getDiagram());
        CircularGraphLayout circularLayouter = new CircularGraphLayout();
        circularLayouter.accept(layoutFactory, graphicalFactory);
        KamadaKawaiLayout kamadaLayouter = new KamadaKawaiLayout();
        kamadaLayouter.accept(layoutFactory, graphicalFactory);
        normalizeOrigin();
        // Lay out the connections
        layoutWires(monitor);
        if (monitor != null) {
            monitor.worked(1);
        }
    }

    public Object getRoot() {
        Object diagram = getDiagram();
        IGraphicalBridge graphical = getBridge().getGraphical();
        return graphical.getDiagramRoot(diagram);
    }

    // Take the old position of the root object and calculate the diff
    // with the new layout position. Then add this diff to all the other
    // nodes.
    private void normalizeOrigin() {
        // If the root has no layout element, its ancestors are tried. With none found, the offset
        // is computed against (0, 0).
        Object rootObject = getRoot();
        IGraphicalBridge graphical = getBridge().getGraphical();
        Point rootPos = graphical.getLocation(rootObject);
        Point corner = null;
        Point oldPos = rootPos.getCopy();
        GraphicElement rootNode = (GraphicElement) elements.get(rootObject);
        while ((rootNode == null) && (rootObject != null)) {
            rootObject = graphical.getParent(rootObject);
            if (rootObject != null)
                rootNode = (GraphicElement) elements.get(rootObject);
        }
        Vector2D curPos = null;
        if (rootNode == null) curPos = new Vector2D(0.0, 0.0);
        else curPos = rootNode.getPosition();
        // oldPos becomes the shift that returns the root to its old location. Example: root at
        // (100, 50) and laid out at (30, 20) gives a shift of (70, 30).
        oldPos.translate(-(int) curPos.x, -(int) curPos.y);
        // Correct using upper-left corner to avoid creating elements
        // off-screen.
        for (Enumeration keys = elements.keys(); keys.hasMoreElements();) {
            Object node = keys.nextElement();
            curPos = ((GraphicElement) elements.get(node)).getPosition();
            if (corner == null) {
                corner = new Point((int) curPos.x, (int) curPos.y);
            } else {
                if (curPos.x < corner.x) corner.x = (int) curPos.x;
                if (curPos.y < corner.y) corner.y = (int) curPos.y;
            }
        }
        // If the shifted corner is off-screen, the shift grows to bring it to 0. Example: a corner
        // at x = -10 adds 10 to the x shift.
        corner.translate(oldPos);
        if (corner.x < 0) oldPos.x -= corner.x;
        if (corner.y < 0) oldPos.y -= corner.y;
        // Position new nodes in the adjusted location.
        for (Enumeration keys = elements.keys(); keys.hasMoreElements();) {
            Object node = keys.nextElement();
            curPos = ((GraphicElement) elements.get(node)).getPosition();
            // Layout coordinates are doubles and are truncated toward zero here.
            graphical.setLocation(node, (int) curPos.x + oldPos.x, (int) curPos.y
                + oldPos.y);
            if (initialized) {
                System.out.println(graphical.getDisplayName(node) + " -> "
                    + graphical.getExtendedBounds(node));
            }
        }
    }

    /**
     * Lays out the connections for the layout factory.
     */
    public void layoutWires(final IProgressMonitor monitor) {
        final IBridge bridge = getBridge();
        IWireBridge wirer = bridge.getWire();
        // Shared with collectWires so that a wire already grouped is not laid out again.
        HashSet done = new HashSet(); // Set of connections done so far.
        HashSet affected = new HashSet(); // Set of connections affected by
                                            // wire layout.
        List group = new ArrayList(); // All the wires between
                                            // two nodes.
        Object wire;
        // Group wires so that they are not superimposed.
        for (Iterator it = connections.iterator(); it.hasNext();) {
            wire = it.next();
            if (done.contains(wire)) continue;
            // Generalization wires never start a group here.
            if (bridge.isGeneralization(wire)) continue;
            group.clear();
            // Returns null for a wire whose source and target are the same; such a wire is not
            // laid out.
            wire = collectWires(wire, done, group);
            if (wire != null) {
                connectionLayouter.layoutConnection(wire, group);
                connectionLayouter.layout(monitor);
                // Endpoints are notified only when parallel wires were found. The set sends each
                // node one event.
                if (!group.isEmpty()) {
                    affected.add(wirer.getSource(wire));
                    affected.add(wirer.getTarget(wire));
                }
            }
        }
        for (Iterator it = affected.iterator(); it.hasNext();) {
            wirer.sendLayoutWireEvent(it.next());
        }
    }

    /**
     * Return the list of wires attached to the same source and target.
     * @param connection the connection whose parallel wires are collected
     * @param done the connections processed so far
     * @param group receives the other wires between the same nodes
     * @return the wire to lay out first, or null if source and target are the same
     */
    public Object collectWires(Object connection,HashSet done, List group){
        IBridge bridge = getBridge();
        IWireBridge wirer = bridge.getWire();
        Object wire = null;
        Object source = wirer.getSource(connection);
        Object target = wirer.getTarget(connection);
        // A self-connection is neither grouped nor marked done.
        if (source == target) return null;
        IGraphicalBridge graphicalBridge = bridge.getGraphical();
        for (Iterator conx = graphicalBridge.getConnections(source).iterator(); conx.hasNext();) {
            Object cur = conx.next();
            // A wire already done is skipped only when it is auto-located; other done wires are
            // matched again.
            if (done.contains(cur) && wirer.isAutoLocated(cur)) continue;
            Object wSource = wirer.getSource(cur);
            Object wTarget = wirer.getTarget(cur);
            // Wires match in either direction, so A to B and B to A form one group.
            if (((source != wSource) || (target != wTarget))
                && ((source != wTarget) || (target != wSource))) continue;
            // The first chop-box wire becomes the lead wire. Every other match, including further
            // chop-box wires, goes into the group.
            if ((wirer.getAnchorType(cur) == AnchorType.CHOP_BOX_LITERAL)
                && (wire == null)) {
                wire = cur;
            } else {
                group.add(cur);
            }
            done.add(cur);
        }
        // Without a chop-box wire, the given connection is laid out first.
        if (wire == null) {
            wire = connection;
            // The connection may have been added to the group during the scan, so it is removed
            // once it becomes the lead.
            group.remove(wire);
        }
        return wire;
    }
}
