package com.obvelin.uml.diagram;

/**
 * A named editable element that also carries an integer order.
 */
public interface OrderedEditable extends NamedEditable {
	/**
	 * @uml.property name="order"
	 */
	int getOrder();

	/**
	 * @uml.property name="order"
	 */
	void setOrder(int order);
}
