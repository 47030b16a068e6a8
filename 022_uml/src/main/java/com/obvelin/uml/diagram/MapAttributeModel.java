package com.obvelin.uml.diagram;

import org.eclipse.uml2.uml.Property;

/**
 * An attribute held in a map: its accessors take a key (get, put and remove).
 */
public interface MapAttributeModel extends AttributeModel {

	boolean isMap();

	/**
	 * The property whose value keys the map, or null (the key is then an Object).
	 */
	Property getKeyProperty();
}
