/*
 * A list of ProfileNode children that keeps each element's parent link in step with membership:
 * adding sets the parent to the owning node, and removing clears it. Bulk add, remove and retain
 * throw, so every change passes through the single-element methods that maintain the links.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;

class ChildList extends ArrayList {

	private static final long SERIAL_VERSION_UID = 1L;

	final ProfileNode owner;

	public ChildList(ProfileNode owner) {
		this.owner = owner;
	}

	public ChildList(ProfileNode owner, int capacity) {
		super(capacity);
		this.owner = owner;
	}

	public void add(int index, Object element) {
		((ProfileNode) element).setParent(owner);
		super.add(index, element);
	}

	public boolean add(Object o) {
		((ProfileNode) o).setParent(owner);
		return super.add(o);
	}

	public boolean addAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	public boolean addAll(int index, Collection c) {
		throw new UnsupportedOperationException();
	}

	/**
	 * get runs first, so an out-of-range index throws before any parent link is touched.
	 */
	public Object remove(int index) {
		ProfileNode element = (ProfileNode) get(index);
		if (element != null) {
			element.setParent(null);
		}
		return super.remove(index);
	}

	public boolean remove(Object o) {
		((ProfileNode) o).setParent(null);
		return super.remove(o);
	}

	public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException();
	}

}
