/*
 * Base class for diagram layouts. It holds the diagram, its owner and an inheritance state, and
 * lets subclasses supply a graphical factory and a layout graph. createElement turns a model
 * element into a layout node. It seeds the node with the bounds and display name read through the
 * bridge, and records the element-to-node pair in elements.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * All diagram layout needs.
 */
public abstract class AbstractDiagramLayout extends AbstractBridgeAware implements IDiagramLayout {
	public static boolean initialized = false;
	
	public Object diagram;
	public Object owner;

	public IInheritanceState inheritanceState;

	public DiagramGraph layoutFactory;

	public Hashtable elements = new Hashtable();
	public Hashtable graphicalElements = new Hashtable();

	public Placeable graphicalFactory;

	/**
	 * Constructor
	 */
	public AbstractDiagramLayout(IBridge bridge, Object owner, Object diagram, IInheritanceState inheritanceState) {
		super(bridge);
		
		this.owner = owner;
		this.diagram = diagram;
			
		this.inheritanceState = inheritanceState;

		// Both subclass hooks run inside this constructor, graphical factory first. They run
		// before any subclass field initializers, so an implementation must not rely on subclass
		// fields.
		this.graphicalFactory = createGraphicalFactory();
		this.layoutFactory = createLayoutFactory();
	}
	
	public Object getOwner() {
		return owner;
	}
	
	/**
	 * Creates a layout data node from a given base item.
	 */
	public GraphicElement createElement(Object element) {
		int id = layoutFactory.addNode();
		GraphicElement el = layoutFactory.getNode(id);

		// Calling again with the same element adds another node to the graph and replaces the one
		// mapped here.
		elements.put(element, el);
		
		Rectangle bounds = getBridge().getGraphical().getExtendedBounds(element);
		el.setPosition(bounds.x, bounds.y);
		el.setSize(bounds.width, bounds.height);
		el.setLines(getBridge().getGraphical().getDisplayName(element));
		return el;
	}
	
	public List getElementKeys() {
		// Copies the current keys of elements into a new list; the order comes from the Hashtable
		// and is unspecified.
		Vector result = new Vector();

		for (Enumeration it = elements.keys(); it.hasMoreElements();) {
			result.addElement(it.nextElement());
		}

		return result;
	}

	public abstract DiagramGraph createLayoutFactory();

	public Object getDiagram() {
		return diagram;
	}

	public abstract Placeable createGraphicalFactory();

}
