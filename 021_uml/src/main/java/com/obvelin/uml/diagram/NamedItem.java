package com.obvelin.uml.diagram;

/**
 * An item that provides a label.
 */
public interface NamedItem extends EditModelProvider {
	/**
	 * @return the label
	 */
	String getLabel();
}
