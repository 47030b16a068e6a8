/*
 * Sets a part active or inactive and adds or removes wire geometries.
 */
package com.obvelin.uml.diagram;

public interface ItemCollection {

	void setActive(AbstractModelEditPart part, boolean active);

	void addItem(WireGeometry wire);

	boolean removeItem(WireGeometry wire);
}
