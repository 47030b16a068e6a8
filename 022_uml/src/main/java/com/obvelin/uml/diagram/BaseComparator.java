/*
 * A comparator that can hand off to a linked successor: compare forwards to next when one is set,
 * and otherwise orders by hashCode. getChain follows the next links to collect the chain, stopping
 * at null or at a comparator it has already collected, so a cycle cannot loop forever. Clones come
 * back disabled.
 */
package com.obvelin.uml.diagram;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Vector;

public abstract class BaseComparator implements Comparator, Serializable,
		Cloneable {

	public static final long serialVersionUID = 1L;

	public BaseComparator next = null;

	public boolean enabled = false;

	public BaseComparator() {
		super();
	}

	public BaseComparator(BaseComparator inNext) {
		super();
		next = inNext;
	}

	public BaseComparator(boolean enabledInput) {
		super();
		enabled = enabledInput;
	}

	@Override
	public Object clone() {
		try {
			BaseComparator comparator = (BaseComparator) super.clone();
			// Object.clone is shallow, so the copy shares its next link with the original.
			comparator.setEnabled(false); // disable the comparator
			return comparator;
		} catch (CloneNotSupportedException e) {
			PluginLog.logException(e);
		}
		return null;
	}

	/**
	 * default compare method to test equality of two object by hashCode
	 */
	public int compare(Object o1, Object o2) {
		if (next != null) {
			return next.compare(o1, o2);
		} else {
			// Objects with equal hash codes compare as 0 even when they are different objects.
			return Integer.compare(o1.hashCode(), o2.hashCode());
		}
	}

	public BaseComparator getNext() {
		return next;
	}

	public void setNext(BaseComparator comparator) {
		next = comparator;
	}

	public abstract String getValue();

	public BaseComparator[] getChain() {
		Vector v = new Vector();
		BaseComparator target = this;
		while (target != null && !v.contains(target)) {
			v.add(target);
			target = target.getNext();
		}
		BaseComparator[] array = new BaseComparator[v.size()];
		// The array keeps chain order, starting with this comparator.
		v.copyInto(array);
		return array;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}
}
