/*
 * Named element that also carries a readable and settable integer order.
 */
package com.obvelin.uml.diagram;

public interface OrderedItem extends Named {
	public int getOrder();

	public void setOrder(int order);
}
