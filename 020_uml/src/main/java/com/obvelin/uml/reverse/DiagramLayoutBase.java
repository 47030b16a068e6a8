/*
 * Base for diagram layouts that turn graphical elements into items of a layout list. Each item
 * takes its bounds and label from the bridge's graphical service, and the items are indexed by
 * element.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Rectangle;

public abstract class DiagramLayoutBase extends LayoutBase implements
		IDiagramLayout {

	public static boolean enabled = false;

	protected Object element;
	protected Object container;
	protected IInheritanceState inheritanceState;

	protected LayoutItemList itemList;
	protected Hashtable itemsByElement = new Hashtable();
	protected Hashtable extras = new Hashtable();

	protected LayoutHelper helper;

	protected abstract LayoutHelper createHelper();

	protected abstract LayoutItemList createItemList();

	public DiagramLayoutBase(IBridge bridge, Object container, Object element,
			IInheritanceState inheritanceState) {
		super(bridge);
		this.container = container;
		this.element = element;
		this.inheritanceState = inheritanceState;
		// createHelper and createItemList run inside this constructor, before any subclass field
		// initializers, so overrides must not rely on subclass fields.
		helper = createHelper();
		itemList = createItemList();
	}

	protected Object getContainer() {
		return container;
	}

	protected LayoutItem createItem(Object element) {
		// Uses the current count as the new index so the item is appended. Adding the same element
		// again creates a second item, and the map keeps only the latest one.
		int n = itemList.getItemCount();
		LayoutItem item = itemList.addItem(n);

		itemsByElement.put(element, item);

		Rectangle bounds = getBridge().getGraphical().getExtendedBounds(
				element);
		item.setLocation(bounds.x, bounds.y);
		item.setSize(bounds.width, bounds.height);
		item.setLabel(getBridge().getGraphical().getDisplayName(element));

		return item;
	}

	public List getElements() {
		Vector elems = new Vector();
		Enumeration enumeration = itemsByElement.keys();
		while (enumeration.hasMoreElements()) {
			elems.addElement(enumeration.nextElement());
		}
		return elems;
	}

	public Object getElement() {
		return element;
	}
}
