/*
 * First-in first-out queue of int values, stored boxed in a Vector.
 */
package com.obvelin.uml.core;

import java.util.Vector;

public class IntQueue {

	public Vector items;

	public IntQueue() {
		this.items = new Vector();
	}

	public int enqueue(int item) {
		this.items.addElement(new Integer(item));
		// Returns the number of queued items after the addition.
		return this.items.size();
	}

	public int dequeue() {
		// On an empty queue elementAt throws, so callers should check isEmpty first.
		int top = ((Integer) this.items.elementAt(0)).intValue();
		this.items.removeElementAt(0);
		return top;
	}

	public boolean isEmpty() {
		return this.items.isEmpty();
	}
}
