package com.obvelin.uml.diagram;

/**
 * An item that provides a label.
 */
public interface NamedItem extends SchemaEditHost {
	/**
	 * @return the label
	 */
	String getLabel();
}
